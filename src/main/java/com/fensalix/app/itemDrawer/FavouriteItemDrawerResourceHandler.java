/*
 * Routes a Resource result to the favourite item drawer view model: mode 0 goes to its
 * add-favourite handler and any other mode to its remove-favourite handler, and the handler's
 * value is returned. The model is bound at construction, so every call reaches that same instance.
 */
package com.fensalix.app.itemDrawer;

import com.fensalix.app.Resource;

import kotlin.jvm.functions.Function1;

public final class FavouriteItemDrawerResourceHandler implements Function1 {
    // Selects which result handler invoke() calls
    public final int mode;
    public final FavouriteItemDrawerViewModel model;

    public FavouriteItemDrawerResourceHandler(FavouriteItemDrawerViewModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public Object invoke(Object value) {
        Object result;
        FavouriteItemDrawerViewModel favouriteItemDrawerViewModel;
        Resource resource;
        switch (this.mode) {
            case 0:
                favouriteItemDrawerViewModel = this.model;
                // The value is cast without a check, so a non-Resource argument throws
                // ClassCastException before either handler runs.
                resource = (Resource)value;
                result = FavouriteItemDrawerViewModel.onAddFavouriteResult(favouriteItemDrawerViewModel, resource);
                break;
            default:
                favouriteItemDrawerViewModel = this.model;
                resource = (Resource)value;
                result = FavouriteItemDrawerViewModel.onRemoveFavouriteResult(favouriteItemDrawerViewModel, resource);
                break;
        }
        return result;
    }
}
