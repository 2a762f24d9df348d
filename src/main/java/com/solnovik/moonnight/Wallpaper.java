package com.solnovik.moonnight;

import com.belsazo.ulwpe.UniWallpaper;
import com.belsazo.ulwpe.UniWallpaperContext;

public class Wallpaper extends UniWallpaper {
	  /**
	   * Static, so the context outlives a single wallpaper instance and is shared across them.
	   */
	  private static UniWallpaperContext staticWallpaperContext=null;
	  
	  @Override
	  protected UniWallpaperContext createAndConfigureWallpaperContext() {
	    // The existing context is reused unless the configuration has to be
	    // refreshed, in which case it is discarded and created once again.
	    if (staticWallpaperContext!=null && !refreshConfiguration()) {
	      return staticWallpaperContext;
	    } else {
	      // When refreshing, the existing static context has to be released cleanly:
	      if (staticWallpaperContext!=null) {
	        // Both references are cleared before System.gc() so the old context can be collected
	        // before a new one is built.
	        staticWallpaperContext = null;
	        setWallpaperContext(null);
	        System.gc();
	      }
	      
	      // Reading of the configuration file and creation of the wallpaper 
	      // context which will act as the static wallpaper context:
	      staticWallpaperContext = createWallpaperContextFromConfigurationFile("configuration.xml");
	      
	      // Clearing the flag makes later calls reuse this context instead of reloading the file.
	      setRefreshConfiguration(false);
	      
	      setFrameDuration(60);
	      return staticWallpaperContext;
	    }
	  }

}
