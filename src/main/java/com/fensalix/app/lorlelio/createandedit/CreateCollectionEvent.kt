/*
 * Carries a newly created collection through EventBus to its subscribers.
 */
package com.fensalix.app.lorlelio.createandedit

import com.fensalix.app.pojos.OutfitCollection

class CreateCollectionEvent(val collection: OutfitCollection)
