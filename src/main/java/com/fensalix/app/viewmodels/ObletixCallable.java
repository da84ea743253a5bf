package com.fensalix.app.viewmodels;

import androidx.recyclerview.widget.SortedList;

import com.fensalix.app.pojos.PostInfo;
import com.parse.ParseException;

import java.util.concurrent.Callable;

/**
 * The kind fixes the target type: a PostInfo for kind 2, a SortedList for kind 4 and a view model
 * for the others. A ParseException from a handler propagates to the caller.
 */
public final class ObletixCallable implements Callable {
  public final int kind;
  public final Object target;

  public ObletixCallable(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() throws ParseException {
    switch (this.kind) {
      case 2:
        return PostViewModel.preparePostInfo((PostInfo) this.target);
      case 3:
        return PostViewModel.loadInBackground((PostViewModel) this.target);
      case 4:
        return SearchPeopleViewModel.readSortedList((SortedList) this.target);
      default:
        return SearchPeopleViewModel.loadInBackground((SearchPeopleViewModel) this.target);
    }
  }
}
