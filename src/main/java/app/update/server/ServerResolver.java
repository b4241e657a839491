package app.update.server;

import java.io.File;

import app.core.AppContext;
import app.core.UpdateContext;
import app.log.Log;
import app.preferences.ServerListSettings;
import app.server.ServerInfo;
import app.settings.SettingsStore;
import app.update2.InstallerInfo;
import app.update2.InstallerLocator;
import app.update2.UpdateServers;

/**
 * Select a server for update.
 */
public class ServerResolver extends ServerFinder {

    public ServerResolver() {}

    /**
     * Choose a server, picking one at random from the configured server list or the listed
     * servers when no web or local server is configured; the exact server may vary from a time to another.
     * @return the selected server, or null if none is available.
     */
    @Override
    protected ServerInfo selectServer() {
        try {
            UpdateContext ctx = AppContext.getInstance().getUpdateContext();
            // Return server for update
            String webServer = ctx.getSettings().getWebServer();
            String localServer = ctx.getSettings().getLocalServer();
            boolean isAsk = ctx.getSettings().isAsk();
            ServerInfo info = null;
            if(webServer != null) {
                info = ServerInfo.forUrl(webServer, isAsk);
            } else if(localServer != null) {
                info = ServerInfo.forLocal(new File(localServer).toURL(), localServer, isAsk);
            } else {
                ServerInfo[] servers = null;
                try {
                    ServerListSettings setting = SettingsStore.getServerListSettings();
                    if(setting.isEnabled() && setting.getLocation() != null) {
                        InstallerInfo installerInfo = InstallerLocator.getCurrentInfo();
                        servers = UpdateServers.fetchServers(setting.getLocation(), 
                                                                 installerInfo.getReleaseName(),
                                                                 installerInfo.getInstallerVersion(), true);
                    }
                } catch(Exception e) {
                    // A failure here is only logged; servers stays null and listServers() is used
                    // instead.
                    Log.exception(e);
                }
                if(servers == null || servers.length == 0) {
                    servers = listServers();
                }
                int n = (servers == null) ? 0 : servers.length;
                if(n > 0) {
                    info = servers[(int)(Math.random() * n)];
                }
            }
            // Both a null result and the exception path print the same marker line to Log.out().
            if(info == null ) {
                Log.out().println("[auto_update]connection failed;");
            }
            return info;
        } catch(Exception e) {
            Log.exception(e);
            Log.out().println("[auto_update]connection failed;");
            return null;
        }
    }
}
