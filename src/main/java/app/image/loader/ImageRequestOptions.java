package app.image.loader;

import android.graphics.drawable.Drawable;

import b.e.a.h_2;
import b.e.a.p.m;
import b.e.a.p.n;
import b.e.a.p.s;
import b.e.a.p.u.k;
import b.e.a.p.w.c.l;
import b.e.a.t.e_2;

/**
 * Each override casts the parent's result back to this type, so chained calls keep it; a parent
 * returning another type fails with ClassCastException.
 */
public final class ImageRequestOptions extends e_2 implements Cloneable {
    @Override // b.e.a.t.a
    public b.e.a.t.a a(b.e.a.t.a other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a b() {
        return (ImageRequestOptions) super.b();
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a c_4() {
        return (ImageRequestOptions) super.c_4();
    }

    @Override // b.e.a.t.a
    public Object clone() {
        // Cloning goes through c_4 rather than Object.clone, so copies are made the same way as
        // c_4 makes them.
        return (ImageRequestOptions) super.c_4();
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a d(Class resourceClass) {
        return (ImageRequestOptions) super.d(resourceClass);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a e(k strategy) {
        return (ImageRequestOptions) super.e(strategy);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a f(l strategy) {
        return (ImageRequestOptions) super.f(strategy);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a g(Drawable drawable) {
        return (ImageRequestOptions) super.g(drawable);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a i() {
        // Sets t and returns this without calling the parent.
        this.t = true;
        return this;
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a j() {
        return (ImageRequestOptions) super.j();
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a k() {
        return (ImageRequestOptions) super.k();
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a l() {
        return (ImageRequestOptions) super.l();
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a n(int width, int height) {
        return (ImageRequestOptions) super.n(width, height);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a o(h_2 priority) {
        return (ImageRequestOptions) super.o(priority);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a q(n option, Object value) {
        return (ImageRequestOptions) super.q(option, value);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a r(m key) {
        return (ImageRequestOptions) super.r(key);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a s(boolean enabled) {
        return (ImageRequestOptions) super.s(enabled);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a t(s transformation) {
        // Passes true to u.
        return (ImageRequestOptions) u(transformation, true);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a x(boolean enabled) {
        return (ImageRequestOptions) super.x(enabled);
    }

    /**
     * Typed entry used by ImageRequestManager.r to copy plain options into a new instance of this
     * class.
     */
    public ImageRequestOptions applyCopy(b.e.a.t.a<?> other) {
        return (ImageRequestOptions) super.a(other);
    }
}
