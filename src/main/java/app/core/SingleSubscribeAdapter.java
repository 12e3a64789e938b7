/*
 * Turns a multi-value stream source into a single-value one. Each subscription wraps the
 * SingleObserver in a FirstItemSubscriber, registers that subscriber with the observer, and then
 * starts the source. The subscriber's state is 0 before any value, 1 while holding one value and 2
 * once finished. Completion after exactly one value delivers it, completion with none reports
 * NoSuchElementException, and a second value reports IndexOutOfBoundsException.
 */
package app.core;

import java.util.NoSuchElementException;

public final class SingleSubscribeAdapter implements SingleStream.OnSubscribe {
    public final ObservableStream.OnSubscribe callback;

    public SingleSubscribeAdapter(ObservableStream.OnSubscribe callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object subscriber) {
        subscribe((SingleObserver) subscriber);
    }

    public void subscribe(SingleObserver observer) {
        FirstItemSubscriber emitter = new FirstItemSubscriber(observer);
        // Registered before the source starts, so the observer holds the subscriber from the first
        // emission on.
        observer.add(emitter);
        callback.call(emitter);
    }

    public static final class FirstItemSubscriber extends CancellationFlag {
        public final SingleObserver emitter;
        public int state;
        public Object value;

        public FirstItemSubscriber(SingleObserver observer) {
            this.emitter = observer;
        }

        @Override
        public void onNext(Object value) {
            int state = this.state;
            if (state == 0) {
                this.state = 1;
                this.value = value;
                return;
            }
            if (state != 1) {
                return;
            }
            // Moving to state 2 makes later values and the later completion no-ops.
            this.state = 2;
            this.emitter.onError(new IndexOutOfBoundsException("The upstream produced more than one value"));
        }

        public void onCompleted() {
            int state = this.state;
            if (state == 0) {
                this.emitter.onError(new NoSuchElementException());
                return;
            }
            if (state != 1) {
                return;
            }
            this.state = 2;
            Object value = this.value;
            // The held value is cleared before delivery, so the subscriber no longer references
            // it.
            this.value = null;
            this.emitter.onNext(value);
        }

        public void onError(Throwable throwable) {
            // In state 2 the observer has already received its one terminal signal, so the error
            // goes to ErrorHooks instead.
            if (this.state == 2) {
                ErrorHooks.onError(throwable);
                return;
            }
            this.value = null;
            this.emitter.onError(throwable);
        }
    }
}
