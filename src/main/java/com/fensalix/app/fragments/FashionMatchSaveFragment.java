/*
 * Sends the collected fashion match answers to the findFashionMatch Parse Cloud function as soon
 * as the view is created and leaves the reply to a FragmentFunctionCallback in mode 1; the host
 * Activity must implement FashionMatchSaveFragmentListener.
 */
package com.fensalix.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fensalix.app.R;
import com.parse.ParseCloud;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class FashionMatchSaveFragment extends Fragment {
    public FashionMatchSaveFragmentListener listener;

    public interface FashionMatchSaveFragmentListener {
        void onMatchFound(final String topNumber);
        void onMatchError(final ParseException exception);
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        try {
            this.listener = (FashionMatchSaveFragmentListener) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FashionMatchSaveFragmentListener");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_fashion_match_save, container, false);

        // arg_answers must be present; the array is copied into an ArrayList so the call carries a
        // plain list under the key answers.
        final String[] answers = getArguments().getStringArray("arg_answers");

        final HashMap map = new HashMap<>();
        map.put("answers", new ArrayList<>(Arrays.asList(answers)));
        // The call runs on every onCreateView, so recreating the view sends the answers again.
        ParseCloud.callFunctionInBackground("findFashionMatch", map, new FragmentFunctionCallback(this, 1));

        return rootView;
    }
}
