package kr.talmeno.kindergarten.retrofit;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type, written by hand in the form Glide's annotation processor
 * generates (the app has no GlideExtension, so nothing is added to RequestOptions).
 *
 * <p>Only the members GlideRequests uses: the constructor and {@link #apply}, which narrows the
 * return type so default options stay GlideOptions.
 *
 * @see RequestOptions
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    // The cast holds: apply returns this object, or a clone of it, and both are GlideOptions.
    return (GlideOptions) super.apply(options);
  }
}
