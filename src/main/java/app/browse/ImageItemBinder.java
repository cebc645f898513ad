/*
 * Binds an ActionItem into an elevated-button card: it sets the title, hides the subtitle, shows
 * the item's icon resource and attaches an ActionClickListener built from the item and 1. The
 * layout comes from the ElevatedButtonInflater given to the base binder.
 */
package app.browse;

import android.view.View;

import app.settings.tasks.ActionItem;
import app.tv.cards.CardViewHolder;
import fr.selleren.atv.databinding.ElevatedButtonBinding;

public final class ImageItemBinder extends binders.ItemBinder {
    public static final int stable;

    static {
        stable = 0;
    }

    public ImageItemBinder() {
        super(ElevatedButtonInflater.INSTANCE);
    }

    @Override
    public final void bind(CardViewHolder cardViewHolder, Object obj) {
        ActionItem item = (ActionItem) obj;
        ElevatedButtonBinding elevatedButtonBinding = (ElevatedButtonBinding) cardViewHolder.binding;
        elevatedButtonBinding.title.setText(item.title);
        View view = elevatedButtonBinding.subtitle;
        // GONE, so the subtitle takes no space in the layout.
        view.setVisibility(View.GONE);
        Integer num = item.iconRes;
        // A null iconRes becomes 0, which setImageResource treats as no image.
        int intValue = num != null ? num.intValue() : 0;
        elevatedButtonBinding.leadingImage.setImageResource(intValue);
        elevatedButtonBinding.button.setOnClickListener(new listeners.ActionClickListener(item, 1));
    }
}
