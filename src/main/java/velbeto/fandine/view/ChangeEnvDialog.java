package velbeto.fandine.view;

import velbeto.fandine.api.WebService;
import velbeto.fandine.databinding.ViewChangeEnvBinding;
import velbeto.fandine.services.push.MqttConstants;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Hidden switch between the dev, qa, beta and release servers: shows the current one and, on a
 * pick, stores it (shared prefs key "env") and points the push connection at it.
 */
public class ChangeEnvDialog extends Dialog implements View.OnClickListener {
    public static final String PREFS_ENV = "env";
    private ViewChangeEnvBinding binding;

    public ChangeEnvDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewChangeEnvBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvCurrentEnv.setText(WebService.getSharedPrefs().getString(PREFS_ENV, "release"));
        binding.tvDev.setOnClickListener(this);
        binding.tvQa.setOnClickListener(this);
        binding.tvBeta.setOnClickListener(this);
        binding.tvRelease.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String env;
        if (v == binding.tvDev) env = "test";
        else if (v == binding.tvQa) env = "qa";
        else if (v == binding.tvBeta) env = "beta";
        else env = "release";
        WebService.getSharedPrefs().edit().putString(PREFS_ENV, env).apply();
        MqttConstants.changeEnv(env);
        binding.tvCurrentEnv.setText(env);
        dismiss();
    }
}
