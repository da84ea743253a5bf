/*
 * Single-method callback that receives a repository result wrapped as a Resource.
 */
package com.fensalix.app.repositories;

import com.fensalix.app.Resource;

public interface RepositoryCallback<T> {
    void onResult(Resource resource);
}
