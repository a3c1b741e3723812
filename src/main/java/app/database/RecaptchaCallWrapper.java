package app.database;

import androidx.core.view.ViewCompat;
import androidx.room.RoomDatabase;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzaei;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.internal.RecaptchaTokenClient;

import java.util.concurrent.Executor;

// The four fields are reused: reCAPTCHA call state, an executor, pager accessibility
// commands with their pager, or the notes database with its statement adapters.
public final class RecaptchaCallWrapper implements Continuation {
    public Object tenant;
    public Object client;
    public Object action;
    public Object continuation;

    public RecaptchaCallWrapper() {
    }

    /**
     * Sets up the reCAPTCHA retry in then(): the tenant name, the client called again, the action,
     * and the continuation chained onto the retry.
     */
    public RecaptchaCallWrapper(String tenant, RecaptchaTokenClient client, RecaptchaAction action, Continuation continuation) {
        this.tenant = tenant;
        this.client = client;
        this.action = action;
        this.continuation = continuation;
    }

    /**
     * The database of a DAO held here.
     */
    public RoomDatabase getDatabase() {
        return (RoomDatabase) this.tenant;
    }

    public void runOnExecutor(Runnable runnable) {
        ((Executor) this.tenant).execute(runnable);
    }

    /**
     * All four page actions are cleared first, so stale ones never remain. None are re-added when
     * there is no adapter, when it has zero items, or when user input is disabled.
     */
    public void configureAccessibility() {
        boolean isRtl;
        ViewCompat.removeAccessibilityAction((ViewPager2) this.continuation, android.R.id.accessibilityActionPageLeft);
        ViewCompat.removeAccessibilityAction((ViewPager2) this.continuation, android.R.id.accessibilityActionPageRight);
        ViewCompat.removeAccessibilityAction((ViewPager2) this.continuation, android.R.id.accessibilityActionPageUp);
        ViewCompat.removeAccessibilityAction((ViewPager2) this.continuation, android.R.id.accessibilityActionPageDown);
        if (((ViewPager2) this.continuation).getAdapter() == null) {
            return;
        }
        int itemCount = ((ViewPager2) this.continuation).getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        if (!((ViewPager2) this.continuation).isUserInputEnabled()) {
            return;
        }
        // A horizontal pager gets left/right actions; a vertical one gets up/down.
        if (((ViewPager2) this.continuation).getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            isRtl = ((ViewPager2) this.continuation).getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            // In right-to-left layouts the horizontal page actions are swapped
            int nextAction = android.R.id.accessibilityActionPageRight;
            if (isRtl) {
                nextAction = android.R.id.accessibilityActionPageLeft;
            }
            int previousAction = android.R.id.accessibilityActionPageLeft;
            if (isRtl) {
                previousAction = android.R.id.accessibilityActionPageRight;
            }
            // With 5 items, "next" is offered only while the current item is below 4 and "previous"
            // only while it is above 0. Next is handled by tenant, previous by client.
            if (((ViewPager2) this.continuation).getCurrentItem() < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction((ViewPager2) this.continuation, new AccessibilityActionCompat(nextAction, null), null, (AccessibilityViewCommand) this.tenant);
            }
            if (((ViewPager2) this.continuation).getCurrentItem() > 0) {
                ViewCompat.replaceAccessibilityAction((ViewPager2) this.continuation, new AccessibilityActionCompat(previousAction, null), null, (AccessibilityViewCommand) this.client);
                return;
            }
            return;
        }
        if (((ViewPager2) this.continuation).getCurrentItem() < itemCount - 1) {
            ViewCompat.replaceAccessibilityAction((ViewPager2) this.continuation, new AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, null), null, (AccessibilityViewCommand) this.tenant);
        }
        if (((ViewPager2) this.continuation).getCurrentItem() > 0) {
            ViewCompat.replaceAccessibilityAction((ViewPager2) this.continuation, new AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, null), null, (AccessibilityViewCommand) this.client);
        }
    }

    @Override
    public Object then(Task task) {
        // A successful task passes through unchanged. A failure that zzaei.zzc rejects is also
        // returned as is, so the caller sees the original error.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            Preconditions.checkNotNull(exception);
            if (zzaei.zzc(exception)) {
                if (Log.isLoggable("RecaptchaCallWrapper", Log.INFO)) {
                    Log.i("RecaptchaCallWrapper", "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + ((String) this.tenant));
                }
                // Retries once through client with the same tenant and action and chains
                // continuation. The retry's outcome is not checked by this wrapper.
                return ((RecaptchaTokenClient) this.client).getToken((String) this.tenant, Boolean.TRUE, (RecaptchaAction) this.action).continueWithTask((Continuation) this.continuation);
            }
        }
        return task;
    }
}
