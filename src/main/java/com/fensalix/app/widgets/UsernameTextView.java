/*
 * A compound view that inflates a layout holding a text view and a square badge image, styles both
 * from XML attributes, and shows a badge icon chosen from a user's roles or from one badge name.
 * setText, and the badge setters when given a non-null argument, request layout on the badge, the
 * text and this view so the row is measured again. The badge's vertical place is its
 * ConstraintLayout vertical bias, set from the alignment attribute at construction or later from a
 * VERTICAL_ALIGNMENT.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fensalix.app.R;
import com.fensalix.app.pojos.UserItem;

import java.util.List;

public class UsernameTextView extends LinearLayout {
    /**
     * fraction is the vertical bias that setBadgeVerticalAlignment applies: 0 puts the badge at
     * the top, 0.5 centres it and 1 puts it at the bottom. These match the biases set for
     * attribute alignment values 0, 1 and 2.
     */
    public enum VERTICAL_ALIGNMENT {
        TOP(0f, 0),
        CENTER(0.5f, 1),
        BOTTOM(1f, 2);

        public final float fraction;
        VERTICAL_ALIGNMENT(float fraction, int index) {
            this.fraction = fraction;
        }
    }

    public final TextView textView;
    public final ImageView badgeView;

    public UsernameTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        View view = LayoutInflater.from(context).inflate(R.layout.widget_username_textview, this);
        textView = view.findViewById(R.id.textView);
        badgeView = view.findViewById(R.id.badgeView);

        // When built without attributes, as from code, the text and badge keep the inflated
        // layout's own styling.
        if(attrs == null) return;

        // Indexes into the cardAttrs styleable: 0 font family name, 1 icon size, 2 icon alignment,
        // 3 text colour, 4 text size; an absent size or colour reads as 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.cardAttrs);

        String textFont = typedArray.getString(0);
        int textSize = typedArray.getDimensionPixelSize(4, 0);
        int textColor = typedArray.getColor(3, 0);

        float iconSize = typedArray.getDimension(1, 0);
        int iconAlignment = typedArray.getInt(2, 0);

        textView.setTypeface(Typeface.create(textFont, Typeface.NORMAL));
        // Uses the pixel unit because getDimensionPixelSize has already converted the attribute to
        // pixels; sp here would scale it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);

        ConstraintLayout.LayoutParams iconViewLp = (ConstraintLayout.LayoutParams) badgeView.getLayoutParams();
        // The badge is square, its side being the icon size truncated to whole pixels, so 23.6
        // becomes 23.
        iconViewLp.height = iconViewLp.width = (int) iconSize;
        // Alignment values outside 0 to 2 leave the bias from the inflated layout in place.
        switch (iconAlignment) {
            case 0 -> iconViewLp.verticalBias = 0;
            case 1 -> iconViewLp.verticalBias = 0.5f;
            case 2 -> iconViewLp.verticalBias = 1;
        }

        badgeView.setLayoutParams(iconViewLp);

        typedArray.recycle();
    }

    /**
     * Roles are checked in a fixed priority order and the first match wins, so roles verified and
     * teammember show the team member icon. Null roles, or none of these names, hide the badge,
     * and a null user hides it and returns before the layout requests.
     */
    public void setBadgeType(@Nullable UserItem user) {
        if(user == null) {
            badgeView.setVisibility(GONE);
            return;
        }

        List<String> roles = user.roles;
        if(roles == null) {
            badgeView.setVisibility(GONE);
        } else if(roles.contains("teammember")) {
            badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_teammember_24dp);
        } else if(roles.contains("verified")) {
            badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_verified_24dp);
        } else if(roles.contains("superoutfitcreator")) {
            badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_superoutfitcreator_24dp);
        } else if(roles.contains("superitemcreator")) {
            badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_superitemcreator_24dp);
        } else if(roles.contains("superchallengecreator")) {
            badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_superchallengecreator_24dp);
        } else if(roles.contains("superdiscoverer")) {
            badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_superdiscoverer_24dp);
        } else if(roles.contains("superhelper")) {
            badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_superhelper_24dp);
        } else if(roles.contains("moderator")) {
            badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_staff_24dp);
        } else if(roles.contains("ambassador")) {
            badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_ambassador_24dp);
        }
        else {
            badgeView.setVisibility(GONE);
        }

        // All three request layout because switching the badge between VISIBLE and GONE changes
        // this view's measured size.
        badgeView.requestLayout();


        textView.requestLayout();
        requestLayout();
    }

    /**
     * Shows the same icons as setBadgeType, but from one name matched exactly and
     * case-sensitively, so "Verified" hides the badge like any unknown name; null hides it and
     * skips the layout requests.
     */
    public void setBadgeTypeFromString(String badgeType) {

        if(badgeType == null) {
            badgeView.setVisibility(GONE);
            return;
        }

        switch (badgeType) {
            case "teammember" -> {
                badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_teammember_24dp);
            }
            case "verified" -> {
                badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_verified_24dp);
            }
            case "superoutfitcreator" -> {
                badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_superoutfitcreator_24dp);
            }
            case "superitemcreator" -> {
                badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_superitemcreator_24dp);
            }
            case "superchallengecreator" -> {
                badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_superchallengecreator_24dp);
            }
            case "superdiscoverer" -> {
                badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_superdiscoverer_24dp);
            }
            case "superhelper" -> {
                badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_superhelper_24dp);
            }
            case "moderator" -> {
                badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_staff_24dp);
            }
            case "ambassador" -> {
                badgeView.setVisibility(VISIBLE); badgeView.setImageResource(R.drawable.ic_ambassador_24dp);
            }
            default -> {
                badgeView.setVisibility(GONE);
            }
        }

        badgeView.requestLayout();
        textView.requestLayout();
        requestLayout();
    }

    /**
     * alignment must not be null; setting the params again makes the badge lay out at the new
     * bias.
     */
    public void setBadgeVerticalAlignment(VERTICAL_ALIGNMENT alignment) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) badgeView.getLayoutParams();
        lp.verticalBias = alignment.fraction;
        badgeView.setLayoutParams(lp);
    }

    public String getText() {
        return textView.getText().toString();
    }

    /**
     * Requests layout on all three, as the badge setters do, so the row is measured again for the
     * new text.
     */
    public void setText(String text) {
        textView.setText(text);

        badgeView.requestLayout();
        textView.requestLayout();
        requestLayout();
    }
}
