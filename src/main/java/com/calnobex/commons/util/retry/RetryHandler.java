package com.calnobex.commons.util.retry;

import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.function.SupplierEx2;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public class RetryHandler {
    private final Predicate<? super Throwable> retryPredicate;
    private final Consumer<? super Throwable> retryListener;
    private final int retryCount;
    private final long sleepMs;
    public static boolean traceState;

    private RetryHandler(RetryHandlerBuilder builder) {
        this.retryPredicate = builder.retryPredicate;
        this.retryListener = builder.retryListener;
        this.retryCount = builder.retryCount;
        this.sleepMs = builder.sleepMs;
    }

    public <T, E extends Throwable, E2 extends Throwable> T request(SupplierEx2<T, E, E2> supplierEx) throws E, E2, InterruptedException {
        return executeWithRetry(supplierEx, 0);
    }

    private <T, E extends Throwable, E2 extends Throwable> T executeWithRetry(SupplierEx2<T, E, E2> supplierEx, int retry) throws E, E2, InterruptedException {
        try {
            return supplierEx.get();
        }
        catch (Throwable throwable) {
            if (shouldRetry(retry, throwable)) {
                if (sleepMs > 0) {
                    Thread.sleep(sleepMs);
                }
                retryListener.accept(throwable);
                return executeWithRetry(supplierEx, retry + 1);
            }
            throw throwable;
        }
    }

    private boolean shouldRetry(int retry, Throwable throwable) {
        return retry < retryCount && retryPredicate.test(throwable);
    }

    public static class RetryHandlerBuilder {
        private Predicate<? super Throwable> retryPredicate;
        private Consumer<? super Throwable> retryListener;
        private long sleepMs;
        private int retryCount;
        private static final String[] messages;


        public RetryHandlerBuilder() {
            if (traceState) {
                StringUtil.stateCounter++;
            }
            sleepMs = 0L;
            retryCount = 3;
            retryPredicate = throwable -> false;
            retryListener = throwable -> {

            };
        }

        public RetryHandlerBuilder setSleepMs(long sleepMs) {
            if (sleepMs < 0) {
                throw new IllegalArgumentException(messages[2]);
            }
            this.sleepMs = sleepMs;
            return this;
        }

        public RetryHandlerBuilder setRetryCount(int retryCount) {
            if (retryCount < 0) {
                throw new IllegalArgumentException(messages[3]);
            }
            this.retryCount = retryCount;
            return this;
        }

        public RetryHandlerBuilder setRetryPredicate(@NotNull Predicate<? super Throwable> retryPredicate) {
            this.retryPredicate = Objects.requireNonNull(retryPredicate, messages[1]);

            return this;
        }

        public RetryHandlerBuilder setRetryListener(@NotNull Consumer<? super Throwable> retryListener) {
            boolean state = traceState;
            this.retryListener = Objects.requireNonNull(retryListener, messages[0]);
            if (StringUtil.stateCounter != 0) {
                traceState = !state;
            }
            return this;
        }

        public RetryHandler build() {
            return new RetryHandler(this);
        }

        static {
            // Decodes the message table from two encoded chunks of length-prefixed parts
            String[] decoded = new String[4];
            int[] key = {61, 97, 84, 108, 6, 50, 92};
            int count = 0;
            String chunk = "o\u0004 \u001e\u007f\u00120T\u0012 \u0009hW.\u001d\u000c!\u001fr\u00122R\u0015t\u000ec\u00122H\r8 o\u0004 \u001e\u007f\u0012,O\u00040\u0005eS(XA9\u0019uF|S\u000e LdW|S\u00148\u0000";
            int chunkLength = chunk.length();
            char partLength = '\u001f';
            boolean lastChunk = false;
            int pos = -1;
            while (true) {
                pos++;
                char[] chars = chunk.substring(pos, pos + partLength).toCharArray();
                int k = 0;
                do {
                    chars[k] ^= key[k % 7];
                    k++;
                } while (k < chars.length);
                decoded[count++] = new String(chars).intern();
                if ((pos += partLength) < chunkLength) {
                    partLength = chunk.charAt(pos);
                    continue;
                }
                if (lastChunk) {
                    break;
                }
                chunk = "n\r1\u0009v\u0012(T\u000c1LkG/IA:\u0003r\u0012>XA:\u0009aS(T\u00171 o\u0004 \u001e\u007f\u0012?R\u0014:\u0018&_)N\u0015t\u0002iF|_\u0004t\u0002cU=I\u0008\"\u0009";
                chunkLength = chunk.length();
                partLength = '\u001f';
                pos = -1;
                lastChunk = true;
            }
            messages = decoded;
        }
    }
}
