/*
 * Binds a CatalogItem into an elevated-button card from the TextButtonInflater layout. It shows
 * the item's name and description, hides both images and attaches a ClickHandler of kind 0 that
 * opens the item's route.
 */
package app.browse;

import android.view.View;

import app.tv.cards.CardViewHolder;
import fr.selleren.atv.databinding.ElevatedButtonBinding;

public final class TextItemBinder extends binders.ItemBinder {
    public TextItemBinder() {
        super(TextButtonInflater.INSTANCE);
    }

    @Override
    public final void bind(CardViewHolder cardViewHolder, Object obj) {
        core.CatalogItem input = (core.CatalogItem) obj;
        // Both the holder and the item are checked before any view is touched.
        core.Checks.checkParam(cardViewHolder, "<this>");
        core.Checks.checkParam(input, "value");
        ElevatedButtonBinding binding =
                (ElevatedButtonBinding) cardViewHolder.binding;
        binding.title.setText(input.getName().text);
        binding.subtitle.setText(input.getDescription().text);

        View view = binding.leadingImage;
        view.setVisibility(View.GONE);
        View view2 = binding.trailingImage;
        view2.setVisibility(View.GONE);
        binding.button.setOnClickListener(new ClickHandler(input, 0));
    }
}
