package com.calnobex.commons.util.os.osx.application;

/**
 * Interface that provides methods for Mac OS X Application features
 */
public interface OsxApplication {

	static OsxApplication EMPTY = new OsxApplication() {

		@Override
		public void setAboutHandler(AboutHandler aboutHandler) {}

		@Override
		public void setQuitHandler(QuitHandler quitHandler) {}

		@Override
		public void setOpenFilesHandler(OpenFilesHandler openFilesHandler) {}

		@Override
		public void addAppReOpenedListener(AppReOpenedListener appReOpenedListener) {}
	};

	/**
	 * Set handler for clicking on about item of menu
	 */
	public void setAboutHandler(AboutHandler aboutHandler);

	/**
	 * Set handler for quit action
	 */
	public void setQuitHandler(QuitHandler quitHandler);

	/**
	 * Set handler for open file action
	 */
	public void setOpenFilesHandler(OpenFilesHandler openFilesHandler);

	/**
	 * Add listener for reopen app action
	 */
	public void addAppReOpenedListener(AppReOpenedListener appReOpenedListener);
}
