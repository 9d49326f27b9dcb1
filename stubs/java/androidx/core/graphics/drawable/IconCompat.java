// Stand-in for AndroidX's IconCompat: a is the type (1 bitmap, 5 adaptive bitmap, -1 any object), b what it holds.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Icon;

public final class IconCompat {
    public static final PorterDuff.Mode k = PorterDuff.Mode.SRC_IN;
    public int a;
    public Object b;

    public IconCompat(int type) {
        this.a = type;
    }

    public int d() {
        return a;
    }

    public Icon f(Context context) {
        switch (a) {
            case -1:
                return (Icon) b;
            case 1:
                return Icon.createWithBitmap((Bitmap) b);
            // Always makes an adaptive icon, unlike AndroidX, which does so only from API 26 and
            // falls back to a legacy bitmap icon before that.
            case 5:
                return Icon.createWithAdaptiveBitmap((Bitmap) b);
            // Resource, data and URI types throw here, unlike AndroidX, which builds icons for
            // them.
            default:
                throw new IllegalArgumentException("Unknown type " + a);
        }
    }

    // The bitmap's centre square in a circle, for releases without adaptive icons; padding leaves
    // a margin round the circle.
    public static Bitmap a(Bitmap bitmap, boolean addPadding) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate((size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float radius = size / 2f * (addPadding ? 0.9f : 1f);
        new Canvas(result).drawCircle(size / 2f, size / 2f, radius, paint);
        return result;
    }
}
