/* Stand-in for IGAWorks' deferred deep-link callback (see com.igaworks.IgawCommon). */
package com.igaworks.interfaces;

public interface DeferredLinkListener {
    void onReceiveDeeplink(String deeplink);
}
