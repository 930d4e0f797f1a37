/*
 * Mutable key made of up to three classes, compared as a combination. Both equals and hashCode
 * call methods on first and second directly, so those two must be non-null. third may be null, and
 * two null thirds compare as equal.
 */
package app.cache.stream;

import com.bumptech.glide.util.Util;

public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;

        if (!this.first.equals(that.first)) {
            return false;
        }
        if (!this.second.equals(that.second)) {
            return false;
        }
        return Util.bothNullOrEqual(this.third, that.third);
    }

    @Override
    public int hashCode() {
        int result = this.first.hashCode();
        // Uses the usual 31-multiplier combination. A null third contributes 0, which keeps the
        // hash consistent with equals treating two null thirds as equal.
        result = 31 * result + this.second.hashCode();
        result = 31 * result + (null != this.third ? this.third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" + "first=" + this.first + ", second=" + this.second + '}';
    }

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
