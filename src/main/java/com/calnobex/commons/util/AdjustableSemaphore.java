package com.calnobex.commons.util;

import java.util.concurrent.Semaphore;

public class AdjustableSemaphore {
	
	private final PermitSemaphore semaphore;
	private int permits = 0;

	public AdjustableSemaphore() {
		this(false);
	}
	
	public AdjustableSemaphore(final boolean fair) {
		semaphore = new PermitSemaphore(fair);
	}

	private static final class PermitSemaphore extends Semaphore {
		
		private static final long serialVersionUID = 1L;

		PermitSemaphore(boolean fair) {
			super(0, fair);
		}
		
		@Override
		protected void reducePermits(final int reduction) {
			super.reducePermits(reduction);
		}
	}
	
	public synchronized void setMaxPermits(final int maxPermits) {
		if (maxPermits < 1) {
			throw new IllegalArgumentException(messagePrefix + maxPermits);
		}
		final int delta = maxPermits - permits;
		if (delta == 0) {
			return;
		} else if (delta > 0) {
			semaphore.release(delta);
		} else {
			semaphore.reducePermits(-1 * delta);
		}
		permits = maxPermits;
	}

	public void release() {
		semaphore.release();
	}

	public void acquire() throws InterruptedException {
		semaphore.acquire();
	}
	
	private static final String messagePrefix = decode("'\u0001/Q&\u000e\\\u0007\u0009#\u0002v\u0006[\u0019\u0014w\u00133K^\u0005\u0013>\u0005?\u001dKP@");//NOI18N

	// string constants are stored XOR-encoded
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 106;
					break;
				case 1:
					key = 96;
					break;
				case 2:
					key = 87;
					break;
				case 3:
					key = 113;
					break;
				case 4:
					key = 86;
					break;
				case 5:
					key = 107;
					break;
				default:
					key = 46;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
