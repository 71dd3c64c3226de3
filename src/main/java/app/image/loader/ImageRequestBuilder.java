package app.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import b.e.a.h_2;
import b.e.a.j_2;
import b.e.a.p.m;
import b.e.a.p.n;
import b.e.a.p.s;
import b.e.a.p.u.k;
import b.e.a.p.w.c.i_2;
import b.e.a.p.w.c.l;

import java.util.ArrayList;

/**
 * Overrides cast back to ImageRequestBuilder so chained calls keep this type, which
 * ImageRequestManager relies on.
 */
public class ImageRequestBuilder<TranscodeType> extends j_2<TranscodeType> implements Cloneable {
    public ImageRequestBuilder(b.e.a.c_2 glide, b.e.a.k requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override // b.e.a.j_2
    public j_2 E(Integer resourceId) {
        return (ImageRequestBuilder) super.E(resourceId);
    }

    @Override // b.e.a.j_2
    public j_2 F(Object model) {
        this.F = model;
        this.I = true;
        return this;
    }

    @Override // b.e.a.j_2
    public j_2 G(String str) {
        this.F = str;
        this.I = true;
        return this;
    }

    public ImageRequestBuilder<TranscodeType> centerCrop() {
        // A new i_2 is made on every call, paired with l.c.
        return (ImageRequestBuilder) v(l.c, new i_2());
    }

    /**
     * Same as a and z_3; kept as a typed public name.
     */
    public ImageRequestBuilder<TranscodeType> applyOptions(b.e.a.t.a<?> options) {
        return (ImageRequestBuilder) super.z_3(options);
    }

    @Override // b.e.a.j_2
    public ImageRequestBuilder<TranscodeType> c_4() {
        return (ImageRequestBuilder) super.c_4();
    }

    @Override // b.e.a.t.a
    public ImageRequestBuilder<TranscodeType> g(Drawable drawable) {
        return (ImageRequestBuilder) super.g(drawable);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a a(b.e.a.t.a options) {
        return (ImageRequestBuilder) super.z_3(options);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a d(Class resourceClass) {
        return (ImageRequestBuilder) super.d(resourceClass);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a e(k strategy) {
        return (ImageRequestBuilder) super.e(strategy);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a f(l strategy) {
        return (ImageRequestBuilder) super.f(strategy);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a j() {
        return (ImageRequestBuilder) super.j();
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a n(int width, int height) {
        return (ImageRequestBuilder) super.n(width, height);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a o(h_2 priority) {
        return (ImageRequestBuilder) super.o(priority);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a q(n option, Object value) {
        return (ImageRequestBuilder) super.q(option, value);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a r(m key) {
        return (ImageRequestBuilder) super.r(key);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a s(boolean enabled) {
        return (ImageRequestBuilder) super.s(enabled);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a t(s transformation) {
        return (ImageRequestBuilder) u(transformation, true);
    }

    @Override // b.e.a.t.a
    public b.e.a.t.a x(boolean enabled) {
        return (ImageRequestBuilder) super.x(enabled);
    }

    @Override // b.e.a.j_2
    public j_2 y(b.e.a.t.d_2 listener) {
        // A null listener is ignored. The list is created on the first listener, and the same
        // listener added twice is kept twice, in order of adding.
        if (listener != null) {
            if (this.G == null) {
                this.G = new ArrayList();
            }
            this.G.add(listener);
        }
        return this;
    }

    @Override // b.e.a.j_2
    public j_2 z_3(b.e.a.t.a options) {
        return (ImageRequestBuilder) super.z_3(options);
    }

    @Override // b.e.a.t.a
    public Object clone() {
        // Goes through c_4 so the copy is still an ImageRequestBuilder.
        return c_4();
    }
}
