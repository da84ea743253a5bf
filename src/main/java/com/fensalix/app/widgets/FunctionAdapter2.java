/*
 * One adapter object stands in for many single-method callback interfaces from Android, Material,
 * Guava, Tink, Firebase and RxJava, forwarding each call to a static helper or a short inline
 * computation. The accept, extract, test and one-argument apply methods pick their behaviour from
 * mode, and any mode they do not list takes their default branch; the other methods ignore mode.
 * Each branch casts its argument to one fixed type, so a caller must pair a mode with the matching
 * argument type or the cast throws ClassCastException. Apart from the final mode, instances hold
 * no state.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.text.Editable;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.net.MediaType;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

import java.util.Collection;
import java.util.List;

import me.everything.android.ui.overscroll.IOverScrollStateListener;

public final class FunctionAdapter2 implements IOverScrollStateListener, TransportScheduleCallback, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, Function, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, PrimitiveConstructor.PrimitiveConstructionFunction, LibraryVersionComponent.VersionExtractor, Transformer, OnSuccessListener, Consumer, io.reactivex.functions.Function, BiFunction, Predicate {

    public final int mode;

    public FunctionAdapter2(int mode) {
        this.mode = mode;
    }

    @Override
    public void a() {
        int x = ObletixRecyclerView.smallOffsetPx;
    }

    /**
     * Routes a consumed value by mode: 17, 18, 23 and 27 expect a Throwable, 22 a Boolean, 26 a
     * FetchEligibleCampaignsResponse, and every other mode a String.
     */
    @Override
    public void accept(Object objArg) {
        switch (mode) {
            case 17 -> {
                Throwable t = (Throwable) objArg;
                DisplayCallbacksImpl.b(t);
            }
            case 18 -> {
                Throwable t = (Throwable) objArg;
                DisplayCallbacksImpl.c(t);
            }
            case 22 -> {
                Boolean b = (Boolean) objArg;
                InAppMessageStreamManager.i(b);
            }
            case 23 -> {
                Throwable t = (Throwable) objArg;
                InAppMessageStreamManager.l(t);
            }
            case 26 ->  {
                FetchEligibleCampaignsResponse r = (FetchEligibleCampaignsResponse) objArg;
                InAppMessageStreamManager.t(r);
            }
            case 27 -> {
                Throwable t = (Throwable) objArg;
                InAppMessageStreamManager.z(t);
            }
            default -> {
                String s = (String) objArg;
                InAppMessageStreamManager.x(s);
            }
        }
    }

    /**
     * Combines an installation id with its token result through InstallationIdResult.create; both
     * casts are unchecked, so the first argument must be a String and the second an
     * InstallationTokenResult.
     */
    @Override
    public Object apply(Object objArg, Object objArg2) {
        String s1 = (String) objArg;
        InstallationTokenResult t1 = (InstallationTokenResult) objArg2;
        return InstallationIdResult.create(s1, t1);
    }

    /**
     * Wraps an AbsoluteCornerSize's field a in a ClampedCornerSize and returns any other corner
     * size unchanged, including null, which fails the instanceof test.
     */
    @Override
    public CornerSize b(CornerSize cornerSize) {
        int z = MaskableFrameLayout.z;

        if(cornerSize instanceof AbsoluteCornerSize) {
            var size = (AbsoluteCornerSize)cornerSize;
            return new ClampedCornerSize(size.a);
        }
        else {
            return cornerSize;
        }
    }

    /**
     * Counts characters for the text field's length counter; a null Editable counts as 0.
     */
    @Override
    public int c(Editable editable) {
        int[][] z0 = TextInputLayout.Z0;
        return editable != null ? editable.length() : 0;
    }

    @Override
    public void d(Exception exception) {}

    /**
     * Reads a string from the Context by mode: 11, 12 and 13 each call their own
     * FirebaseCommonRegistrar helper, and any other mode calls a.
     */
    @Override
    public String extract(Object objArg) {
        Context context = (Context) objArg;

        return switch (mode) {
            case 11 -> FirebaseCommonRegistrar.c(context);
            case 12 -> FirebaseCommonRegistrar.b(context);
            case 13 -> FirebaseCommonRegistrar.d(context);
            default -> FirebaseCommonRegistrar.a(context);
        };
    }

    /**
     * Forwards the successful String result to FirebaseInAppMessaging.b whatever the mode.
     */
    @Override
    public void onSuccess(Object objArg) {
        String id = (String) objArg;
        FirebaseInAppMessaging.b(id);
    }

    /**
     * Filters by mode: 25 tests an InstallationIdResult with r, and every other mode tests a
     * Boolean with g.
     */
    @Override
    public boolean test(Object objArg) {
        return switch (mode) {
            case 25 -> {
                InstallationIdResult idResult = (InstallationIdResult) objArg;
                yield InAppMessageStreamManager.r(idResult);
            }
            default -> {
                Boolean result = (Boolean) objArg;
                yield InAppMessageStreamManager.g(result);
            }
        };
    }

    /**
     * Maps the argument by mode; each case casts to its own input type, and any mode not listed
     * expects a CampaignImpression and yields its campaign id.
     */
    @Override
    public Object apply(Object objArg) {
        return switch (mode) {
            case 4 -> {
                String entity = (String) objArg;

                // Quote the value unless it is a valid token
                if (!MediaType.g.n(entity) || entity.isEmpty()) {
                    // Reached only for a value that needs quoting; the builder starts 16 chars
                    // larger to leave room for the two quotes and any escapes. Example, when
                    // quoting applies: a"b becomes "a\"b".
                    StringBuilder escaped = (new StringBuilder(entity.length() + 16)).append('"');

                    for(int i = 0; i < entity.length(); ++i) {
                        char c = entity.charAt(i);
                        // Carriage return, backslash and double quote each get a preceding
                        // backslash; every other char, a line feed included, is copied as it is.
                        if (c == '\r' || c == '\\' || c == '"') {
                            escaped.append('\\');
                        }

                        escaped.append(c);
                    }

                    entity = escaped.append('"').toString();
                }

                yield entity;
            }
            case 5 -> {
                Collection<?> c = (Collection<?>) objArg;
                yield ImmutableMultiset.l(c);
            }
            case 15 -> {
                CrashlyticsReport report = (CrashlyticsReport) objArg;
                yield DataTransportCrashlyticsReportSender.a(report);
            }
            case 19 -> {
                CampaignImpressionList list = (CampaignImpressionList) objArg;
                yield list.f();
            }
            case 20 -> {
                List<?> xs = (List<?>) objArg;
                // A null list is rejected with a NullPointerException carrying "source is null"
                // before it is wrapped as an Observable that emits its elements.
                ObjectHelper.requireNonNull(xs, "source is null");
                yield new ObservableFromIterable(xs);
            }
            default -> {
                CampaignImpression impression = (CampaignImpression) objArg;
                yield impression.getCampaignId();
            }
        };
    }
}
