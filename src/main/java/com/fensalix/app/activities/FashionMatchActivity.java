/*
 * Runs a fixed quiz of ten two-choice questions, showing one fragment at a time in the
 * fashion_frame container, then hands all answers to a save fragment and reacts to its outcome by
 * opening a chat or showing a dialog. onCreate builds the question list and, on a first launch,
 * shows the intro fragment with currentPosition at -1. onContinue then shows question 0, and each
 * onAnswerSelected stores one answer, advances the position and shows either the next question or
 * the save fragment. currentPosition and answers survive recreation through the saved-instance
 * bundle, while the question list is rebuilt on every onCreate. Images for the upcoming two
 * questions are warmed in Glide's cache as the quiz advances.
 */
package com.fensalix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fensalix.app.R;
import com.fensalix.app.chats.ChatActivity;
import com.fensalix.app.dialogs.FensalixAlertDialog;
import com.fensalix.app.exceptions.ErrorCodes;
import com.fensalix.app.fragments.FashionMatchIntroFragment;
import com.fensalix.app.fragments.FashionMatchQuestionFragment;
import com.fensalix.app.fragments.FashionMatchSaveFragment;
import com.fensalix.app.pojos.FashionMatchQuestion;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.parse.ParseException;

import java.util.ArrayList;

public class FashionMatchActivity
    extends NotificationActivity
    implements FashionMatchIntroFragment.FashionMatchIntroFragmentListener,
               FashionMatchQuestionFragment.FashionMatchQuestionFragmentListener,
               FashionMatchSaveFragment.FashionMatchSaveFragmentListener {
  /**
   * Raw list of FashionMatchQuestion objects; its order defines which answers slot each question
   * fills.
   */
  public ArrayList questions;
  /**
   * -1 while the intro is shown, then the index of the visible question, and equal to
   * questions.size() once the save fragment is shown.
   */
  public int currentPosition;
  /**
   * One slot per question, the same length as questions, filled in question order as answers
   * arrive.
   */
  public String[] answers;

  @Override public final void onAnswerSelected(String newAnswer) {
    // Answers arriving once the activity is below STARTED are dropped, because committing a
    // fragment transaction after the state has been saved throws IllegalStateException.
    if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) return;
    // The answer is stored before the increment, so answering the first question writes answers[0]
    // and moves currentPosition from 0 to 1.
    answers[currentPosition] = newAnswer;
    currentPosition++;

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.setCustomAnimations(R.anim.fragment_slide_up, R.anim.fragment_slide_down, 0, 0);
    // With ten questions, answering index 9 raises currentPosition to 10, which fails this test
    // and leads to the save fragment.
    if (currentPosition < questions.size()) {
      FashionMatchQuestion question = (FashionMatchQuestion) questions.get(currentPosition);

      FashionMatchQuestionFragment fragment = new FashionMatchQuestionFragment();
      Bundle args = new Bundle();
      // The position passed to the fragment is 1-based, so index 0 is sent as 1.
      args.putInt("arg_question_pos", currentPosition + 1);
      args.putParcelable("arg_question", question);
      fragment.setArguments(args);
      ft.replace(R.id.fashion_frame, fragment, null);
    } else {
      final String[] answers_ = answers;
      FashionMatchSaveFragment fragment = new FashionMatchSaveFragment();
      Bundle args = new Bundle();
      // The whole answers array goes to the save fragment, one entry per question.
      args.putStringArray("arg_answers", answers_);
      fragment.setArguments(args);
      ft.replace(R.id.fashion_frame, fragment, null);
    }
    ft.commit();
    // Runs after the position has advanced, so it warms the two questions after the one now shown;
    // on the save screen both positions are past the end and nothing loads.
    preloadNextImages();
  }

  /**
   * Called from the intro fragment; it resets the position to the first question but leaves
   * whatever answers already holds untouched.
   */
  @Override public final void onContinue() {
    currentPosition = 0;
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.setCustomAnimations(R.anim.fragment_slide_up, R.anim.fragment_slide_down, 0, 0);
    // Requires a non-empty list, which onCreate guarantees by always adding ten questions.
    FashionMatchQuestion question = (FashionMatchQuestion) questions.get(currentPosition);

    FashionMatchQuestionFragment fragment = new FashionMatchQuestionFragment();
    Bundle args = new Bundle();
    args.putInt("arg_question_pos", currentPosition + 1);
    args.putParcelable("arg_question", question);
    fragment.setArguments(args);
    ft.replace(R.id.fashion_frame, fragment, null);
    ft.commit();
  }

  /**
   * Warms Glide's cache for both option images of the questions at currentPosition + 1 and + 2,
   * skipping positions past the end; at position 8 only question 9 loads, and at position 9
   * nothing does.
   */
  public final void preloadNextImages() {
    for (int i = 1; i <= 2; i++) {
      int nextPos = currentPosition + i;
      if (nextPos < questions.size()) {
        FashionMatchQuestion nextQuestion = (FashionMatchQuestion) questions.get(nextPos);

        Glide.with(this)
            .load(nextQuestion.optionAImageResId)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .preload();

        Glide.with(this)
            .load(nextQuestion.optionBImageResId)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .preload();
      }
    }
  }

  /**
   * When the activity is no longer started it simply finishes without opening the chat; otherwise
   * it opens ChatActivity with the connection id and finishes so Back does not return to the quiz.
   */
  @Override public final void onMatchFound(String connectionId) {
    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      finish();
    } else {
      Intent intent = new Intent(FashionMatchActivity.this, ChatActivity.class);
      intent.putExtra("extra_chat_connection_id", connectionId);
      startActivity(intent);
      finish();
    }
  }

  @Override public final void onMatchError(ParseException e) {
    // Below STARTED no dialog is shown, since showing a DialogFragment after the state is saved
    // would fail; the activity just finishes.
    if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
      finish();
      return;
    }

    // SCRIPT_ERROR with NO_MATCH_FOUND uses the no-match wording, and any other error uses the
    // loading-error wording. Both dialogs finish the activity when
    // dismissed.
    {
      // The error code is only looked up for SCRIPT_ERROR; any other Parse code leaves it null and
      // falls to the loading-error branch.
      String code = e.getCode() == ParseException.SCRIPT_ERROR ? ErrorCodes.getErrorCode(e) : null;
      if (code != null && code.equals(ErrorCodes.NO_MATCH_FOUND)) {
        Log.w("FashionMatchActivity", "saveAnswers: no match found");
        FensalixAlertDialog dialog = FensalixAlertDialog.newInstanceWithListener("",
            getString(R.string.moreprofiles_title),
            new FensalixAlertDialog.AlertDialogDismissListener() {
              @Override public void onDismiss() {
                finish();
              }
            });
        dialog.show(getSupportFragmentManager(), "fensalix_alert_dialog");
      } else {
        FensalixAlertDialog dialog = FensalixAlertDialog.newInstanceWithListener("",
            getString(R.string.loading_error_title),
            new FensalixAlertDialog.AlertDialogDismissListener() {
              @Override public void onDismiss() {
                finish();
              }
            });
        dialog.show(getSupportFragmentManager(), "fensalix_alert_dialog");
      }
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fashion_match);
    EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);
    // The toolbar action button goes through the inherited back handling, since this class does
    // not override onBackPressed.
    findViewById(R.id.action_button).setOnClickListener(view -> super.onBackPressed());

    // The list is built in the same order on every creation, including recreation, so restored
    // answers indices still match the same questions.
    questions = new ArrayList();
    {
      // Only this first question sets option text resources; the others set only their title, keys
      // and images.
      FashionMatchQuestion question = new FashionMatchQuestion();
      question.category = 0;
      question.titleResId = R.string.fashionmatch_question_status;
      question.optionATextResId = R.string.fashionmatch_option_needstyle;
      question.optionBTextResId = R.string.fashionmatch_option_givestyle;
      question.optionAKey = "needstyle";
      question.optionBKey = "givestyle";
      question.optionAImageResId = 2131820548;
      question.optionBImageResId = 2131820549;
      questions.add(question);
    }
    {
      FashionMatchQuestion question = new FashionMatchQuestion();
      question.category = 1;
      question.titleResId = R.string.fashionmatch_question_treat_yourself;
      question.optionAKey = "sneakers";
      question.optionBKey = "heels";
      question.optionAImageResId = 2131820550;
      question.optionBImageResId = 2131820551;
      questions.add(question);
    }
    {
      FashionMatchQuestion question = new FashionMatchQuestion();
      question.category = 2;
      question.titleResId = R.string.fashionmatch_question_you_like_abbas;
      question.optionAKey = "colorful";
      question.optionBKey = "black";
      question.optionAImageResId = 2131820552;
      question.optionBImageResId = 2131820553;
      questions.add(question);
    }
    {
      FashionMatchQuestion question = new FashionMatchQuestion();
      question.category = 2;
      question.titleResId = R.string.fashionmatch_question_fashion_fun;
      question.optionAKey = "pattern";
      question.optionBKey = "singlecolor";
      question.optionAImageResId = 2131820554;
      question.optionBImageResId = 2131820555;
      questions.add(question);
    }
    {
      FashionMatchQuestion question = new FashionMatchQuestion();
      question.category = 2;
      question.titleResId = R.string.fashionmatch_question_style;
      question.optionAKey = "chic";
      question.optionBKey = "casual";
      question.optionAImageResId = 2131820556;
      question.optionBImageResId = 2131820557;
      questions.add(question);
    }
    {
      FashionMatchQuestion question = new FashionMatchQuestion();
      question.category = 2;
      question.titleResId = R.string.fashionmatch_question_assemble_fashion;
      question.optionAKey = "brokenphone";
      question.optionBKey = "perfectphone";
      question.optionAImageResId = 2131820558;
      question.optionBImageResId = 2131820559;
      questions.add(question);
    }
    {
      FashionMatchQuestion question = new FashionMatchQuestion();
      question.category = 2;
      question.titleResId = R.string.fashionmatch_question_messenger_convos;
      question.optionAKey = "read";
      question.optionBKey = "unread";
      question.optionAImageResId = 2131820560;
      question.optionBImageResId = 2131820561;
      questions.add(question);
    }
    {
      FashionMatchQuestion question = new FashionMatchQuestion();
      question.category = 2;
      question.titleResId = R.string.fashionmatch_question_alarm;
      question.optionAKey = "awake";
      question.optionBKey = "asleep";
      question.optionAImageResId = 2131820562;
      question.optionBImageResId = 2131820563;
      questions.add(question);
    }
    {
      FashionMatchQuestion question = new FashionMatchQuestion();
      question.category = 2;
      question.titleResId = R.string.fashionmatch_question_vacation;
      question.optionAKey = "beach";
      question.optionBKey = "mountain";
      question.optionAImageResId = 2131820564;
      question.optionBImageResId = 2131820565;
      questions.add(question);
    }
    {
      FashionMatchQuestion question = new FashionMatchQuestion();
      question.category = 2;
      question.titleResId = R.string.fashionmatch_question_hostess;
      question.optionAKey = "home";
      question.optionBKey = "party";
      question.optionAImageResId = 2131820546;
      question.optionBImageResId = 2131820547;
      questions.add(question);
    }

    // Runs before currentPosition is assigned below, so it sees the field's default of 0 and
    // preloads questions 1 and 2.
    preloadNextImages();

    // On a fresh start answers is sized to the list (ten slots) and the intro is added; on
    // recreation the fragment manager restores the visible fragment itself, so no transaction is
    // made.
    if (savedInstanceState == null) {
      answers = new String[questions.size()];
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.add(R.id.fashion_frame, new FashionMatchIntroFragment());
      ft.commit();

      currentPosition = -1;
    } else {
      // getInt returns 0 when the key is absent.
      currentPosition = savedInstanceState.getInt("key_current_pos");
      answers = savedInstanceState.getStringArray("key_answers");
    }
  }

  @Override public final void onSaveInstanceState(Bundle savedInstanceState) {
    // Only position and answers are saved; the question list is rebuilt in onCreate instead.
    savedInstanceState.putInt("key_current_pos", currentPosition);
    savedInstanceState.putStringArray("key_answers", answers);
    super.onSaveInstanceState(savedInstanceState);
  }
}
