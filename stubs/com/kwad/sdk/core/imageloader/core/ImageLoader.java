// Stand-in for the Kuaishou ad SDK's image loader: an empty base class for utils.GlideImageLoader.
package com.kwad.sdk.core.imageloader.core;

public class ImageLoader {
}
