/*
 * Base fragment that gives subclasses the shared AppConfig instance.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;

public class ConfigFragment extends Fragment {

    public AppConfig config = AppConfig.getInstance();

}
