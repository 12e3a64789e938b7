package app.core;

import kotlin.Unit;

/** Класс синхронизации длинного*/
public final class SyncLong {

    /**
     * Переменная синхронизации длинны
     */
    public final Object lock;

    /**
     * Начальное значение
     */
    public final long initialValue;

    /**
     * Текущее значение
     */
    public long value;

    /**
     * Стандартный конструктор класса SyncLong
     * @param value начальное значение
     */
    public SyncLong(long value) {
        // initialValue is kept so setIfUnchangedOrGreater can tell whether value still holds its
        // starting number.
        this.value = value;
        this.lock = new Object();
        this.initialValue = value;
    }

    /**
     * Возвращает текущее значение
     */
    public final long getValue() {
        long result;
        // Reads also take the lock. A 64-bit long is then never seen half-written, and writes from
        // other threads are visible.
        synchronized (lock) {
            result = this.value;
        }
        return result;
    }

    public final void setValue(long newValue) {
        synchronized (lock) {
            this.value = newValue;
            Unit unit = Unit.INSTANCE;
        }
    }

    /** Устанавливает значение, если оно больше текущего */
    public final boolean setIfGreater(long newValue) {
        synchronized (lock) {
            // An equal value counts as no change: it returns false and keeps value.
            if (this.value >= newValue) {
                Unit unit = Unit.INSTANCE;
                return false;
            }
            this.value = newValue;
            return true;
        }
    }

    /** Устанавливает значение, если оно меньше текущего */
    public final boolean setIfLess(long newValue) {
        synchronized (lock) {
            if (this.value <= newValue) {
                Unit unit = Unit.INSTANCE;
                return false;
            }
            this.value = newValue;
            return true;
        }
    }

    /** Устанавливает значение, если текущее не менялось или больше нового */
    public final boolean setIfUnchangedOrGreater(long newValue) {
        synchronized (lock) {
            long current = this.value;
            // While value equals initialValue, any newValue is stored, even a larger one. This
            // includes a value set back to initialValue. After that, only a strictly smaller
            // number is stored. Example: start at 10, then 5 is stored and 7 is refused.
            if (current != this.initialValue) {
                if (current <= newValue) {
                    Unit unit = Unit.INSTANCE;
                    return false;
                }
            }
            this.value = newValue;
            return true;
        }
    }
}
