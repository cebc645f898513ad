/*
 * Loads one image URL into two views of the owner's cover: the main cover image with
 * ImageStyle.PRIMARY and the overlay with ImageStyle.SECONDARY. The binding is read afresh before
 * each load and each view is null-checked on its own, so a missing binding or view skips only its
 * own load.
 */
package vod.details;

import androidx.appcompat.widget.AppCompatImageView;

import fr.selleren.atv.databinding.CoverBinding;
import resume.ResumeHandle;
import coroutine.SuspendBlock;
import images.ImageStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.RuntimeChecks;
import app.ui.dialog2.UiUtils;

public final class ImageLoadJob extends SuspendBlock implements Function2 {
    public final VodDetailsFragment $owner;
    public final String $url;

    public ImageLoadJob(VodDetailsFragment owner, String str, ResumeHandle continuation2) {
        super(2, continuation2);
        this.$owner = owner;
        this.$url = str;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation2) {
        // The first argument is dropped; the copy carries the owner and the URL and is bound to
        // the new continuation.
        return new ImageLoadJob(this.$owner, this.$url, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageLoadJob) create(obj, ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        CoverBinding coverBinding = (CoverBinding) this.$owner.binding;
        String str = this.$url;
        if (coverBinding != null) {
            AppCompatImageView coverImage = coverBinding.coverImage;
            if (coverImage != null) {
                UiUtils.loadImage(coverImage, str, ImageStyle.PRIMARY);
            }
        }
        // Read again instead of reusing coverBinding, so the second load sees the binding as it
        // stands after the first load returns.
        CoverBinding coverBinding2 = (CoverBinding) this.$owner.binding;
        if (coverBinding2 != null) {
            AppCompatImageView coverOverlay = coverBinding2.coverOverlay;
            if (coverOverlay != null) {
                UiUtils.loadImage(coverOverlay, str, ImageStyle.SECONDARY);
            }
        }
        return Unit.INSTANCE;
    }
}
