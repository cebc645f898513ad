/*
 * Click listener that opens the route of a catalog item. onClick finds the navigator from the
 * clicked view. It then navigates to an ItemRoute built from the item's kind, as given by
 * mapping.ItemKinds.kindOf, and from its id, using the default route options.
 */
package app.browse;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick: only 0 has its own case, and all other values fall to
     * default.
     */
    public final int kind;
    public final core.CatalogItem value;

    public ClickHandler(core.CatalogItem value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        routes.RouteOptions options = routes.RouteOptions.DEFAULT;
        int kind = this.kind;
        core.CatalogItem input = this.value;
        // Both kinds open the route of the clicked item.
        switch (kind) {
            case 0: core.Checks.checkParam(input, "$value");
                core.Checks.checkValue(view, "it");
                viewnav.ViewNav.findNavigator(view).navigate(new routes.ItemRoute(mapping.ItemKinds.kindOf(input), input.id()), options);
                break;
            default:
                core.Checks.checkParam(input, "$value");
                core.Checks.checkValue(view, "it");
                viewnav.ViewNav.findNavigator(view).navigate(new routes.ItemRoute(mapping.ItemKinds.kindOf(input), input.id()), options);
                break;
        }
    }
}
