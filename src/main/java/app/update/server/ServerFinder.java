/*
 * Chooses the update server and stores it in the update context, after installing the
 * application's connection configuration. A configured custom server takes precedence. If it is
 * absent or cannot be built, selectServer tries the configured web server, then the local server,
 * then a random listed server. Once a server is chosen, the action completes even if the
 * reachability test fails, after toggling the proxy when one is configured. With no server it logs
 * diagnostics, and the workflow stops.
 */
package app.update.server;

import java.io.File;

import app.core.AppContext;
import app.core.UpdateContext;
import app.core.UpdateSettings;
import app.log.Log;
import app.net.ConnectionConfigurer;
import app.server.ServerInfo;
import app.update2.InstallerInfo;
import app.update2.InstallerLocator;
import app.update2.UpdateServers;
import app.workflow.WorkflowAction;

/**
 * Select a server for update.
 */
public class ServerFinder extends WorkflowAction {

    public ServerFinder() {}
    
    public void cleanup() {}

    /**
     * Select a server to download file from.
     */
    public void run() {
        Log.info("Finding Server...");
        UpdateContext ctx = AppContext.getInstance().getUpdateContext();
        UpdateSettings settings = ctx.getSettings();
        ConnectionConfigurer cc = AppContext.getInstance().getApplication().getConnectionConfig();
        settings.setConnectionConfig(cc);
        // Installed before any server is built or contacted below.
        ConnectionConfigurer.install(cc);
        
        ServerInfo sinfo = null;
        String url = ctx.getSettings().getCustomServerUrl(); // the customized remote server
        String user = ctx.getSettings().getCustomServerUser(); // username
        if(url != null && url.length() > 0) {
            try {
                // A local custom server is a filesystem path turned into a URL. A remote one
                // carries a user only when a non-empty user name is set.
                if(ctx.getSettings().isCustomServerLocal()) {
                    sinfo = ServerInfo.forLocal(new File(url).toURL(), url, false);
                } else {
                    if(user == null || user.length() == 0) {
                    	sinfo = ServerInfo.forUrl(url, false);
                    } else {
                    	sinfo = ServerInfo.forUrlWithUser(url, user, null, false);
                    }
                }
                Log.debug("Customized Server: " + url + ", " + user);
            } catch(Exception e) {
                // On any exception sinfo stays null, so the default selection below is used
                // instead.
                Log.exception(e);
            }
        } 
        
        if(sinfo == null) {
            sinfo = selectServer();
        }

        if(sinfo != null) {
            Log.info("Selected Server: " + sinfo.getName() + ", " + sinfo.getAddress());
            AppContext.getInstance().getUpdateContext().setServer(sinfo);
            Log.info("Trying connect server...");
            // Waits up to 10000 ms. On failure, the proxy flag is flipped and reapplied only if a
            // proxy is enabled or a host is set, but completion is reported either way, so later
            // steps run with the toggled setting.
            if(!UpdateServers.isReachableWithTimeout(sinfo.getUrl(), 10000L)) {
                if(cc.isProxyEnabled() || (cc.getProxyHost() != null && cc.getProxyHost().length() > 0))  {
                    Log.info("Failed to connect server, try to set/unset proxy: " + 
                          cc.isProxyEnabled() + " -> " +  !cc.isProxyEnabled());
                    cc.setProxyEnabled(!cc.isProxyEnabled());
                    ConnectionConfigurer.apply(cc, false);
                }  else {
                    Log.info("Failed to connect server");
                }
            }
            // Go on
            getListener().actionCompleted(this);
        } else {
            // Nothing calls the listener here, so the workflow stops after these diagnostics.
            Log.error("Server not found, may be caused by invalid proxy setting.");
            Log.error("local server: " + ctx.getSettings().getLocalServer());
            Log.error("web server: " + ctx.getSettings().getWebServer());
            Log.error("PROXY -- enabled: " + cc.isProxyEnabled() +
            	  ", host: " + cc.getProxyHost() +
            	  ", port: " + cc.getProxyPort() +
            	  ", user: " + cc.getProxyUser());
        }
    }
    
    /**
     * Choose a server, picking one at random from the listed servers when no web or local
     * server is configured; the exact server may vary from a time to another.
     * @return the selected server, or null if none is available.
     */
    protected ServerInfo selectServer() {
        try {
            UpdateContext ctx = AppContext.getInstance().getUpdateContext();
            // Return server for update
            String webServer = ctx.getSettings().getWebServer();
            String localServer = ctx.getSettings().getLocalServer();
            boolean isAsk = ctx.getSettings().isAsk();
            // A web server wins over a local server, and both are built with the settings' ask
            // flag.
            if(webServer != null) {
                return ServerInfo.forUrl(webServer, isAsk);
            } else if(localServer != null) {
                return ServerInfo.forLocal(new File(localServer).toURL(), localServer, isAsk);
            } else {
                ServerInfo[] servers = listServers();
                int n = (servers == null) ? 0 : servers.length;
                if(n <= 0) {
                    return null;
                }
                // Math.random() is in [0, 1), so the index is always 0 to n-1; for example, n = 3
                // and 0.7 give (int)2.1 = 2.
                return servers[(int)(Math.random() * n)];
            }   
        } catch(Exception e) {
            // Any exception, such as a local path that cannot become a URL, yields null, which
            // makes run log its diagnostics.
            Log.exception(e);
            return null;
        }     
    }
    
    /**
     * List available servers
     * @return the servers available for the current build and version
     */
    public static ServerInfo[] listServers() {
        // Servers are looked up by the running installer's release name and installer version.
        InstallerInfo info = InstallerLocator.getCurrentInfo();
        return UpdateServers.fetchServers(info.getReleaseName(), info.getInstallerVersion());
    }
}
