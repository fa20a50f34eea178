/*
 * Extends KakaoAdapter to give the Kakao SDK its session and application settings.
 * getSessionConfig returns an anonymous ISessionConfig whose boolean flags and auth-type array
 * size depend on numbers parsed from StringDecoder results. Approval type is fixed to individual.
 * getApplicationConfig supplies the context held by High1ResortApplication.
 */
package unnamed;

import android.content.Context;

import com.welnedex.highoneresort.High1ResortApplication;
import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;

/**
 * Defines KakaoSDK Adapter.
 */

public class KakaoSessionAdapter extends KakaoAdapter {

    @Override
    public ISessionConfig getSessionConfig() {
        return new ISessionConfig() {
            @Override
            public AuthType[] getAuthTypes() {
                // Length is 1 when the parsed number is positive, otherwise 0.
                AuthType[] authTypes = new AuthType[Integer.parseInt(StringDecoder.decode(new byte[]{-57}, -1202008047,
                        1901620500, 875477024, -777606801, false)) > 0 ? 1 : 0];
                // Index is 0 when the parsed number is at most 1, which places KAKAO_LOGIN_ALL in
                // the first slot.
                authTypes[Integer.parseInt(StringDecoder.expand(1550711395, new byte[]{29}, 82070018, -358310214,
                        false)) <= 1 ? 0 : 1] = AuthType.KAKAO_LOGIN_ALL;
                return authTypes;
            }

            @Override
            public boolean isUsingWebviewTimer() {
                // True only when the same parsed number used for the index above exceeds 1.
                return Integer.parseInt(StringDecoder.expand(1550711395, new byte[]{29}, 82070018, -358310214, false)) > 1;
            }

            @Override
            public boolean isSecureMode() {
                // Uses the same test as isUsingWebviewTimer, so the two flags always agree.
                return Integer.parseInt(StringDecoder.expand(1550711395, new byte[]{29}, 82070018, -358310214, false)) > 1;
            }

            @Override
            public ApprovalType getApprovalType() {
                return ApprovalType.INDIVIDUAL;
            }

            @Override
            public boolean isSaveFormData() {
                // Shares its test with the array length in getAuthTypes.
                return Integer.parseInt(StringDecoder.decode(new byte[]{-57}, -1202008047, 1901620500, 875477024,
                        -777606801, false)) > 0;
            }
        };
    }

    @Override
    public IApplicationConfig getApplicationConfig() {
        return new IApplicationConfig() {
            @Override
            public Context getApplicationContext() {
                // The context comes from a static accessor, so the adapter keeps no context of its
                // own.
                return High1ResortApplication.getHigh1ResortApplicationContext();
            }
        };
    }
}
