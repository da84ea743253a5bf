/*
 * Holds the create-or-edit screen's work and reports its progress as a stream of CollectionState
 * values. loadCollection and saveCollection both set Loading when subscribed and end in either a
 * result state or Error. Every subscription goes into one CompositeDisposable, which is cleared
 * with the view model, so no callback reaches the screen after that.
 */
package com.fensalix.app.lorlelio.createandedit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.utils.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CreateAndEditCollectionViewModel(
  application: Application,
  private val repository: OutfitCollectionRepository
) : AndroidViewModel(application) {

  private val compositeDisposable = CompositeDisposable()
  private val collection = SingleLiveEvent<CollectionState>()
  val collectionLiveData: LiveData<CollectionState>
    get() = collection


  fun loadCollection(collectionId: String) {
    compositeDisposable.add(
      Single.fromCallable {
        repository.loadCollection(collectionId)
      }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
          // doOnSubscribe runs on the subscribing thread, before the switch to the io scheduler
          // takes effect.
          collection.value = CollectionState.Loading
        }
        .subscribe({ collection ->
          this.collection.value = CollectionState.Loaded(collection!!)
        }, { throwable ->
          throwable.printStackTrace()
          collection.value = CollectionState.Error
        }
        )
    )
  }

  override fun onCleared() {
    super.onCleared()
    // Cuts off any load or save still running, so its result is dropped.
    compositeDisposable.dispose()
  }

  fun saveCollection(item: OutfitCollection) {
    compositeDisposable.add(
      repository.persistCollectionAsync(item)
        .doOnSubscribe {
          collection.value = CollectionState.Loading
        }
        .subscribe({
          // SaveSuccess carries the same object that was passed in, not a copy read back from the
          // repository.
          collection.value = CollectionState.SaveSuccess(item)
        }, { throwable ->
          throwable.printStackTrace()
          collection.value = CollectionState.Error
        })
    )
  }

  /**
   * The four states the activity turns into enabled or disabled controls and, on SaveSuccess, a
   * result and finish.
   */
  sealed class CollectionState {
    object Loading : CollectionState()
    data class Loaded(val item: OutfitCollection) : CollectionState()
    object Error : CollectionState()
    data class SaveSuccess(val collection: OutfitCollection) : CollectionState()
  }

  class Factory(
    private val application: Application,
    private val repository: OutfitCollectionRepository
  ) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // modelClass is ignored, so this factory only ever builds this view model.
      return CreateAndEditCollectionViewModel(application, repository) as T
    }
  }

  private companion object {
    private const val TAG = "CreateCollectionVie..."
  }
}
