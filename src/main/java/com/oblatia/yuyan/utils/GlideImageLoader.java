/*
 * Empty subclass of the Kwad SDK ImageLoader; adds no behavior.
 */
package com.oblatia.yuyan.utils;

import com.kwad.sdk.core.imageloader.core.ImageLoader;

public class GlideImageLoader extends ImageLoader {
}
