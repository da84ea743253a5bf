/*
 * Supplies default values and fresh objects for no-argument factories, with the tag e choosing
 * what invoke returns. Some tags return null or Unit, some return empty values such as
 * CreationExtras.Empty.INSTANCE or ChallengeWinners.Companion.empty(), and several build a new
 * object on each call, so each caller owns its result. Tags 6, 8 and 11 raise a
 * NullPointerException through throw null, and 13 throws IllegalStateException, so factories with
 * those tags never yield a value.
 */
package androidx.compose.animation.core;

import Callables.ValueConverter;

import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt;
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.unit.IntOffset;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.apollographql.apollo.network.OkHttpExtensionsKt;
import com.fensalix.app.challenges.models.ChallengeWinners;
import com.fensalix.app.chats.ChatActivity;
import com.fensalix.app.repositories.StickerRepository;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class o implements Function0 {
    public final int e;

    /**
     * The extra argument is not stored; only classId affects behavior, so this acts the same as
     * the one-argument constructor.
     */
    public o(int classId, Object extra) {
        this.e = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.e) {
            case 0:
                ValueConverter valueConverter = TransitionKt.a;
                // Each call makes a new observer and calls f() on it before returning it, so every
                // caller gets its own observer already past that call.
                SnapshotStateObserver snapshotStateObserver = new SnapshotStateObserver(new ValueConverter(6));
                snapshotStateObserver.f();
                return snapshotStateObserver;
            case 1:
                return null;
            case 2:
                StaticProvidableCompositionLocal basicTextLocal = BasicText_androidKt.a;
                return null;
            case 3:
                // Tags 3 and 4 both give an IntOffset with packed value 0, which is x 0 and y 0.
                return new IntOffset(0L);
            case 4:
                return new IntOffset(0L);
            case 5:
                DynamicProvidableCompositionLocal contextMenuLocal = TextContextMenuProviderKt.a;
                return null;
            case 6:
                throw null;
            case 7:
                int popupValue = ExposedDropdownMenuPopup_androidKt.a;
                return "DEFAULT_TEST_TAG";
            case 8:
                float indicatorValue = PullRefreshIndicatorKt.a;
                throw null;
            case 9:
                StaticProvidableCompositionLocal errorContextLocal = CompositionErrorContextKt.a;
                return null;
            case 10:
                StaticProvidableCompositionLocal inspectionTablesLocal = InspectionTablesKt.a;
                return null;
            case 11:
                throw null;
            case 12:
                return CreationExtras.Empty.INSTANCE;
            case 13:
                ProvidableCompositionLocal lifecycleOwnerLocal = LocalLifecycleOwnerKt.a;
                // Tag 13 always fails with this message instead of producing a value.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 14:
                LocalViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE;
                return null;
            case 15:
                // Tag 15 builds a new OkHttpClient with default settings on each call, and 17 a
                // new OkHttpClient.Builder, so neither shares a client with earlier calls.
                return new OkHttpClient();
            case 16:
                return null;
            case 17:
                Lazy clientLazy = OkHttpExtensionsKt.a;
                return new OkHttpClient.Builder();
            case 18:
                return ChallengeWinners.Companion.empty();
            case 19:
                int chatSharedValue = ChatActivity.sharedValue;
                // The argument 1 is LinearLayoutManager's vertical orientation, and each call
                // makes a new manager.
                return new LinearLayoutManager(1);
            case 20:
                return new StickerRepository();
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return ChallengeWinners.Companion.empty();
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Tags 21 through 28 and any unknown tag return Unit, so an out-of-range tag never
            // throws here.
            default:
                return Unit.INSTANCE;
        }
    }

    public o(int classId) {
        this.e = classId;
    }
}
