// Stand-in for the channel SDK (see README).
package com.gzpublic.app.sdk.framework;

public interface PoolExitListener {
    void onExitGame();
}
