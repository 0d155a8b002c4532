/*
 * Stand-in for the uni-app host's application (the runtime is not served). At start it reads the
 * plug-in registry assets/dcloud_uniplugins.json and calls each hook's onCreate; requireNativePlugin
 * hands out a registered module by name, as the JS side's requireNativePlugin does.
 */
package io.dcloud.application;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.common.UniModule;

public class DCloudApplication extends Application {

    private final Map<String, String> modules = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getAssets().open("dcloud_uniplugins.json")) {
            JSONObject registry = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Object entry : registry.getJSONArray("nativePlugins")) {
                JSONObject plugin = (JSONObject) entry;
                String hooksClass = plugin.getString("hooksClass");
                if (hooksClass != null) {
                    ((UniAppHookProxy) Class.forName(hooksClass).newInstance()).onCreate(this);
                }
                for (Object module : plugin.getJSONArray("plugins")) {
                    modules.put(((JSONObject) module).getString("name"), ((JSONObject) module).getString("class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load dcloud_uniplugins.json", e);
        }
    }

    public UniModule requireNativePlugin(String name) throws ReflectiveOperationException {
        UniModule module = (UniModule) Class.forName(modules.get(name)).newInstance();
        module.mUniSDKInstance = new UniSDKInstance(this);
        module.mWXSDKInstance = module.mUniSDKInstance;
        return module;
    }
}
