// Stand-in for Banner 1.4.x (com.youth.banner), which no served artifact provides.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes the view of a banner page and shows an image in it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
