/*
 * Runs fingerprint authentication while the fragment is resumed and reports the outcome to a
 * Callback. onCreate removes the fragment when there is no sensor or no enrolled finger. The inner
 * helper owns the status text and icon. onResume starts listening and onPause cancels. System
 * callbacks show feedback, then pass success or fatal errors to the parent fragment or activity
 * after a short delay.
 */
package info.valmelin.dzmp.view.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import info.valmelin.dzmp.R;

public class FingerprintFragment extends Fragment {
    private FingerprintUiHelper mFingerprintUiHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFingerprintAuthAvailable()) {
            if (getParentFragment() != null) {
                // Removal goes through whichever manager holds the fragment. The commit runs
                // later, so onCreateView and onResume may still run, which is why startListening
                // repeats the availability check.
                getParentFragment().getChildFragmentManager().beginTransaction().remove(this).commit();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_view_fingerprint, container, false);
        mFingerprintUiHelper = new FingerprintUiHelper((ImageView) view.findViewById(R.id.fingerprint_icon),
                (TextView) view.findViewById(R.id.fingerprint_status));
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Listening is tied to the resumed state, so the sensor is released when the fragment
        // leaves the screen.
        mFingerprintUiHelper.startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        mFingerprintUiHelper.stopListening();
    }

    public static Fragment newInstance() {
        return new FingerprintFragment();
    }

    public boolean isFingerprintAuthAvailable() {
        FingerprintManagerCompat fpManager = FingerprintManagerCompat.from(getContext());
        return fpManager.isHardwareDetected() && fpManager.hasEnrolledFingerprints();
    }

    public void onAuthenticated() {
        Callback callback = getAssociateCallback();
        if (callback != null) {
            callback.onAuthenticated();
        }
    }

    public void onError() {
        Callback callback = getAssociateCallback();
        if (callback != null) {
            callback.onError();
        }
    }

    @Nullable
    public Callback getAssociateCallback() {
        // The parent fragment is preferred over the activity. When neither implements Callback,
        // results are dropped.
        if (getParentFragment() instanceof Callback) {
            return (Callback) getParentFragment();
        }
        if (getActivity() instanceof Callback) {
            return (Callback) getActivity();
        }
        return null;
    }

    public interface Callback {
        void onAuthenticated();

        void onError();
    }


    /**
     * This class is used to help with fingerprint authentication.
     */
    private class FingerprintUiHelper extends FingerprintManagerCompat.AuthenticationCallback {

        private final ImageView mIcon;

        private final TextView mErrorTextView;

        /**
         * The error text resets, and a fatal error is forwarded, this long after it is shown.
         * Success waits SUCCESS_DELAY_MILLIS so the success state stays visible first.
         */
        static final long ERROR_TIMEOUT_MILLIS = 1200;
        static final long SUCCESS_DELAY_MILLIS = 1000;

        private final FingerprintManagerCompat mFingerprintManager;
        /**
         * This is non-null only while listening. A fresh signal is made on each start because a
         * cancelled signal stays cancelled.
         */
        private CancellationSignal mCancellationSignal;

        /**
         * Set before cancelling so that the onAuthenticationError the cancel triggers is ignored
         * rather than shown as a failure.
         */
        boolean mSelfCancelled;

        public FingerprintUiHelper(ImageView icon,
                                   TextView errorTextView) {
            mFingerprintManager = FingerprintManagerCompat.from(getContext());
            mIcon = icon;
            mErrorTextView = errorTextView;
        }

        /**
         * Start listening for fingerprint events.
         */
        public void startListening() {
            if (!isFingerprintAuthAvailable()) {
                return;
            }
            mCancellationSignal = new CancellationSignal();
            mSelfCancelled = false;
            mFingerprintManager.authenticate(null, 0, mCancellationSignal, this, null);
            mIcon.setImageResource(R.drawable.ic_fp_40px);
        }

        /**
         * Stop listening for fingerprint events.
         */
        public void stopListening() {
            if (mCancellationSignal != null) {
                mSelfCancelled = true;
                mCancellationSignal.cancel();
                mCancellationSignal = null;
            }
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // Fatal errors other than self-cancellation show their message, then report onError
            // 1200 ms later; nothing here restarts the sensor.
            if (!mSelfCancelled) {
                showError(errString);
                mIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onError();
                    }
                }, ERROR_TIMEOUT_MILLIS);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            // Help hints reuse the error styling and reset timer but neither end authentication
            // nor notify the callback.
            showError(helpString);
        }

        @Override
        public void onAuthenticationFailed() {
            // A non-matching finger only shows feedback, and the system keeps listening for
            // another try.
            showError("无法识别");
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            // The pending reset is cancelled so it cannot overwrite the success text within the
            // next 1200 ms.
            mErrorTextView.removeCallbacks(mResetErrorTextRunnable);

            mErrorTextView.setTextColor(0xFF009688);
            mErrorTextView.setText("指纹已识别");
            mIcon.setImageResource(R.drawable.ic_fingerprint_success);

            mIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onAuthenticated();
                }
            }, SUCCESS_DELAY_MILLIS);
        }

        /**
         * Restores the idle prompt. showError posts it and success cancels it.
         */
        Runnable mResetErrorTextRunnable = new Runnable() {
            @Override
            public void run() {
                mErrorTextView.setTextColor(0x42000000);
                mErrorTextView.setText("扫描指纹");
                mIcon.setImageResource(R.drawable.ic_fp_40px);
            }
        };

        private void showError(CharSequence error) {
            mErrorTextView.setText(error);
            mErrorTextView.setTextColor(0xFFF4511E);
            // Removing before reposting restarts the timer, so the reset comes 1200 ms after the
            // latest message: errors at 0 and 800 ms reset at 2000 ms.
            mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
            mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
            mIcon.setImageResource(R.drawable.ic_fingerprint_error);
        }

    }

}
