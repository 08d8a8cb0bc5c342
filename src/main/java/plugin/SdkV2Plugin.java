/*
 * Connects a Flutter app to the offerwall SDK over one method channel and one log event channel.
 * Dart calls arrive in onMethodCall, which hands them to handleMethodCall and turns any exception
 * that escapes into an SDK_ERROR reply carrying the stack trace. Most cases write a static field
 * on OfferwallSdk or HttpHelper, or launch a task on OfferwallSdk.coroutineScope, and then reply
 * at once; getOffers instead passes its Result to a ResultCallback. The lifecycle callbacks keep
 * context, activity and eventSink current, and handleMethodCall reads them on each call.
 * Subscribing to the log channel stores a new LogForwarder built from this plugin in J1_2.f, and
 * cancelling or detaching from the engine clears it.
 */
package plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import callback.ResultCallback;

import com.google.android.gms.internal.measurement.J1_2;

import coroutines.CoroutineLauncher;
import coroutines.LaunchedJob;
import coroutines.LogForwarder;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.PrintWriter;
import java.io.StringWriter;

import network.HttpHelper;

import sdk.Gender;
import sdk.GetOffersByIdTask;
import sdk.GetOffersByNameTask;
import sdk.OfferwallSdk;
import sdk.ShowOfferwallByIdTask;
import sdk.ShowOfferwallByNameTask;
import sdk.ShowRewardStatusTask;
import sdk.ShowSurveywallByIdTask;
import sdk.ShowSurveywallByNameTask;
import sdk.UserDataUpdateTask;

import text.NumberParser;

/**
 * One instance is the method handler and the stream handler for both channels, so every field
 * below is set and cleared by the lifecycle callbacks at the end and read by handleMethodCall in
 * between.
 */
public final class SdkV2Plugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, EventChannel.StreamHandler {

    /**
     * The MethodChannel that will the communication between Flutter and native Android
     * <p>
     * This local reference serves to register the plugin with the Flutter Engine and unregister it
     * when the Flutter Engine is detached from the Activity
     */
    public MethodChannel channel;
    /**
     * Created in onAttachedToEngine with this plugin as its stream handler, so onListen and
     * onCancel below run when Dart subscribes to or leaves the log stream.
     */
    public EventChannel logChannel;
    /**
     * Application context from the engine binding; init uses it only when no activity is attached,
     * and it is null again after onDetachedFromEngine.
     */
    public Context context;
    /**
     * Current host activity, or null before the first attach, during a configuration change and
     * after detach; the show cases pass it to the tasks they launch and skip the launch while it
     * is null.
     */
    public Activity activity;
    /**
     * Non-null only between onListen and onCancel or engine detach; it is public, so any code
     * holding this plugin can reach it.
     */
    public EventChannel.EventSink eventSink;

    // Handler on the main thread
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Wraps every call so that nothing thrown reaches the channel unanswered: a ClassCastException
     * from a mistyped argument, for example, ends up here as an SDK_ERROR reply rather than a
     * crash.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        try {
            handleMethodCall(call, result);
        } catch (Exception e) {
            Log.e("AyetSdkV2Plugin", "Error handling method " + call.method, e);
            // getMessage can be null, for example on a NullPointerException with no text, so a
            // fixed message keeps the error message non-null.
            String errorMessage = e.getMessage() != null ? e.getMessage() : "Unknown error";
            // The stack trace is rendered to a String because the error details must be a value
            // the channel codec can encode, and a String is one.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            // Flushing makes sure all printed output has reached the StringWriter before toString
            // reads it.
            pw.flush();
            result.error("SDK_ERROR", errorMessage, sw.toString());
        }
    }

    /**
     * Each case must send exactly one reply or hand the Result to something that will. A failed
     * init replies SDK_ERROR; other cases that fail inside the SDK still reply success(null), so
     * Dart callers cannot tell a failed setter from a working one. Only missing or mistyped
     * arguments produce INVALID_ARGS.
     */
    public void handleMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // A switch on a null String throws NullPointerException, so this check answers
        // notImplemented before the switch instead of letting the call end as SDK_ERROR.
        if (call.method == null) {
            result.notImplemented();
            return;
        }
        switch (call.method) {
            case "getPlatformVersion": {
                // For example, when Build.VERSION.RELEASE is "14" Dart receives "Android 14".
                result.success("Android " + Build.VERSION.RELEASE);
                break;
            }

            case "init": {
                // Use activity if available, fallback to context
                Context contextToUse = activity != null ? activity : context;
                // Both are null only before onAttachedToEngine has run or after
                // onDetachedFromEngine cleared context while no activity is attached.
                if (contextToUse == null) {
                    result.error("NO_CONTEXT", "No context available", null);
                    return;
                }

                // The Dart side must send an int and a String. A value of another type throws
                // ClassCastException, which onMethodCall turns into SDK_ERROR.
                Integer placementId = call.argument("placementId");
                String externalIdentifier = call.argument("externalIdentifier");

                // Reached when a key is missing or its value is null; both checks happen before
                // the SDK is touched, so a bad call leaves it uninitialised.
                if (placementId == null || externalIdentifier == null) {
                    result.error("INVALID_ARGS",
                            "placementId and externalIdentifier are required", null);
                    return;
                }

                try {
                    // The SDK takes the external identifier before the placement id, the reverse
                    // of the order in which they are read above.
                    OfferwallSdk.init(contextToUse, externalIdentifier, placementId);
                    result.success(null);
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in init", e);
                    // Unlike onMethodCall, this reply passes e.getMessage() as it is, so the
                    // message can be null and no stack trace is sent.
                    result.error("SDK_ERROR", e.getMessage(), null);
                }
                break;
            }

            case "setDebug": {
                Boolean enabled = call.argument("enabled");
                // A missing key and an explicit null both count as false, so calling setDebug with
                // no argument switches debug off.
                boolean debug = enabled != null ? enabled : false;
                try {
                    // The setters below check this same flag before they write their debug
                    // messages.
                    J1_2.e = debug;
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setDebug", e);
                }
                // Success is sent even when the assignment above threw, since the catch only logs.
                result.success(null);
                break;
            }

            case "setBaseUrl": {
                String url = call.argument("url");
                if (url == null) {
                    result.error("INVALID_ARGS", "url is required", null);
                    return;
                }
                try {
                    // The URL is stored exactly as given; nothing here checks its form.
                    HttpHelper.baseUrl = url;
                    String message = "Base URL set to " + url;
                    // While the debug flag is on, each message goes to logcat and, when a
                    // forwarder is installed, to Dart as well; with the flag off neither happens.
                    if (J1_2.e) {
                        Log.d("HttpHelper", message);
                        // The static is copied to a local once, so an onCancel that clears it on
                        // another thread between the null check and the call cannot cause a
                        // NullPointerException.
                        LogForwarder logForwarder = J1_2.f;
                        if (logForwarder != null) {
                            logForwarder.log("DEBUG", "HttpHelper", message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setBaseUrl", e);
                }
                result.success(null);
                break;
            }

            case "setRewardStatusBaseUrl": {
                String url = call.argument("url");
                if (url == null) {
                    result.error("INVALID_ARGS", "url is required", null);
                    return;
                }
                try {
                    // Same pattern as setBaseUrl, but the value goes to OfferwallSdk and the debug
                    // message uses a different log tag.
                    OfferwallSdk.rewardStatusBaseUrl = url;
                    String message = "Reward status base URL set to " + url;
                    if (J1_2.e) {
                        Log.d("AyetSdk", message);
                        LogForwarder logForwarder = J1_2.f;
                        if (logForwarder != null) {
                            logForwarder.log("DEBUG", "AyetSdk", message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setRewardStatusBaseUrl", e);
                }
                result.success(null);
                break;
            }

            case "setSurveywallBaseUrl": {
                String url = call.argument("url");
                if (url == null) {
                    result.error("INVALID_ARGS", "url is required", null);
                    return;
                }
                try {
                    // Stored on OfferwallSdk and read by whatever SDK code shows the surveywall;
                    // nothing here validates it.
                    OfferwallSdk.surveywallBaseUrl = url;
                    String message = "Surveywall base URL set to " + url;
                    if (J1_2.e) {
                        Log.d("AyetSdk", message);
                        LogForwarder logForwarder = J1_2.f;
                        if (logForwarder != null) {
                            logForwarder.log("DEBUG", "AyetSdk", message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setSurveywallBaseUrl", e);
                }
                result.success(null);
                break;
            }

            case "setOfferwallBaseUrl": {
                String url = call.argument("url");
                if (url == null) {
                    result.error("INVALID_ARGS", "url is required", null);
                    return;
                }
                try {
                    // A later call simply overwrites the stored value; there is no reset apart
                    // from sending another URL.
                    OfferwallSdk.offerwallBaseUrl = url;
                    String message = "Offerwall base URL set to " + url;
                    if (J1_2.e) {
                        Log.d("AyetSdk", message);
                        LogForwarder logForwarder = J1_2.f;
                        if (logForwarder != null) {
                            logForwarder.log("DEBUG", "AyetSdk", message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setOfferwallBaseUrl", e);
                }
                result.success(null);
                break;
            }

            case "setFullscreenMode": {
                Boolean enabled = call.argument("enabled");
                // As in setDebug, a missing or null value turns fullscreen mode off rather than
                // leaving it unchanged.
                boolean isEnabled = enabled != null ? enabled : false;
                try {
                    OfferwallSdk.fullscreenMode = isEnabled;
                    String message = "Fullscreen mode set to " + isEnabled;
                    if (J1_2.e) {
                        Log.d("AyetSdk", message);
                        LogForwarder logForwarder = J1_2.f;
                        if (logForwarder != null) {
                            logForwarder.log("DEBUG", "AyetSdk", message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setFullscreenMode", e);
                }
                result.success(null);
                break;
            }

            case "setAge": {
                // Only presence is checked: any int, negative values included, is stored, while a
                // non-int value throws ClassCastException here and becomes SDK_ERROR.
                Integer age = call.argument("age");
                if (age == null) {
                    result.error("INVALID_ARGS", "age is required", null);
                    return;
                }
                try {
                    OfferwallSdk.age = age;
                    // Cancel the previous job and launch a new one
                    LaunchedJob job = OfferwallSdk.userDataJob;
                    // The job is null until the first age or gender update, so the first call has
                    // nothing to cancel.
                    if (job != null) {
                        job.cancel(null);
                    }
                    // The new job is kept so the next age or gender change can cancel it; two
                    // quick calls, such as setAge then setGender, leave only the second update
                    // running.
                    OfferwallSdk.userDataJob = CoroutineLauncher.launch(OfferwallSdk.coroutineScope, new UserDataUpdateTask(2, null));
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setAge", e);
                }
                result.success(null);
                break;
            }

            case "setGender": {
                // Matching below is exact and case-sensitive, so "male" is rejected with
                // INVALID_ARGS and the stored gender stays as it was.
                String genderName = call.argument("gender");
                if (genderName == null) {
                    result.error("INVALID_ARGS", "gender is required", null);
                    return;
                }
                Gender gender;
                switch (genderName) {
                    case "MALE":
                        gender = Gender.MALE;
                        break;
                    case "FEMALE":
                        gender = Gender.FEMALE;
                        break;
                    case "NON_BINARY":
                        gender = Gender.NON_BINARY;
                        break;
                    default:
                        // Returning here avoids using an unassigned gender and keeps the success
                        // reply at the end from being sent as a second reply.
                        result.error("INVALID_ARGS", "Invalid gender value: " + genderName, null);
                        return;
                }
                try {
                    // The update job is replaced the same way as in setAge, since both cases
                    // launch the same kind of task.
                    OfferwallSdk.gender = gender;
                    // Cancel the previous job and launch a new one
                    LaunchedJob job = OfferwallSdk.userDataJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    OfferwallSdk.userDataJob = CoroutineLauncher.launch(OfferwallSdk.coroutineScope, new UserDataUpdateTask(2, null));
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setGender", e);
                }
                result.success(null);
                break;
            }

            case "setTrackingCustom1": {
                // A String is required: null or a missing key gives INVALID_ARGS, while a number
                // sent from Dart throws ClassCastException and becomes SDK_ERROR through
                // onMethodCall.
                String value = call.argument("value");
                if (value == null) {
                    result.error("INVALID_ARGS", "value is required", null);
                    return;
                }
                try {
                    OfferwallSdk.trackingCustom1 = value;
                    // The new value is stored first, so OfferwallSdk.state.d() always runs after
                    // the field has changed.
                    OfferwallSdk.state.d();
                    String message = "setTrackingCustom1: " + value;
                    if (J1_2.e) {
                        Log.d("AyetSdk", message);
                        LogForwarder logForwarder = J1_2.f;
                        if (logForwarder != null) {
                            logForwarder.log("DEBUG", "AyetSdk", message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setTrackingCustom1", e);
                }
                result.success(null);
                break;
            }

            case "setTrackingCustom2": {
                String value = call.argument("value");
                if (value == null) {
                    result.error("INVALID_ARGS", "value is required", null);
                    return;
                }
                try {
                    // Same handling as setTrackingCustom1, writing the second tracking field.
                    OfferwallSdk.trackingCustom2 = value;
                    OfferwallSdk.state.d();
                    String message = "setTrackingCustom2: " + value;
                    if (J1_2.e) {
                        Log.d("AyetSdk", message);
                        LogForwarder logForwarder = J1_2.f;
                        if (logForwarder != null) {
                            logForwarder.log("DEBUG", "AyetSdk", message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setTrackingCustom2", e);
                }
                result.success(null);
                break;
            }

            case "setTrackingCustom3": {
                String value = call.argument("value");
                if (value == null) {
                    result.error("INVALID_ARGS", "value is required", null);
                    return;
                }
                try {
                    // Same handling as setTrackingCustom1, writing the third tracking field.
                    OfferwallSdk.trackingCustom3 = value;
                    OfferwallSdk.state.d();
                    String message = "setTrackingCustom3: " + value;
                    if (J1_2.e) {
                        Log.d("AyetSdk", message);
                        LogForwarder logForwarder = J1_2.f;
                        if (logForwarder != null) {
                            logForwarder.log("DEBUG", "AyetSdk", message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setTrackingCustom3", e);
                }
                result.success(null);
                break;
            }

            case "setTrackingCustom4": {
                String value = call.argument("value");
                if (value == null) {
                    result.error("INVALID_ARGS", "value is required", null);
                    return;
                }
                try {
                    // Same handling as setTrackingCustom1, writing the fourth tracking field.
                    OfferwallSdk.trackingCustom4 = value;
                    OfferwallSdk.state.d();
                    String message = "setTrackingCustom4: " + value;
                    if (J1_2.e) {
                        Log.d("AyetSdk", message);
                        LogForwarder logForwarder = J1_2.f;
                        if (logForwarder != null) {
                            logForwarder.log("DEBUG", "AyetSdk", message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setTrackingCustom4", e);
                }
                result.success(null);
                break;
            }

            case "setTrackingCustom5": {
                String value = call.argument("value");
                if (value == null) {
                    result.error("INVALID_ARGS", "value is required", null);
                    return;
                }
                try {
                    // Same handling as setTrackingCustom1, writing the fifth tracking field.
                    OfferwallSdk.trackingCustom5 = value;
                    OfferwallSdk.state.d();
                    String message = "setTrackingCustom5: " + value;
                    if (J1_2.e) {
                        Log.d("AyetSdk", message);
                        LogForwarder logForwarder = J1_2.f;
                        if (logForwarder != null) {
                            logForwarder.log("DEBUG", "AyetSdk", message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in setTrackingCustom5", e);
                }
                result.success(null);
                break;
            }

            case "showOfferwall": {
                // With no activity nothing is launched, yet the reply is still success(null)
                // rather than an error.
                if (activity == null) {
                    Log.w("AyetSdkV2Plugin", "showOfferwall: No activity available");
                    result.success(null);
                    return;
                }
                // Read as Object because both an int id and a String are accepted; the type
                // decides which task runs.
                Object adSlot = call.argument("adSlot");
                if (adSlot == null) {
                    result.error("INVALID_ARGS", "adSlot is required", null);
                    return;
                }
                try {
                    // The standard codec delivers a Dart int that fits in 32 bits as Integer and a
                    // larger one as Long, so an id such as 5000000000 falls through to the
                    // INVALID_ARGS branch.
                    if (adSlot instanceof Integer) {
                        OfferwallSdk.state.d();
                        CoroutineLauncher.launch(OfferwallSdk.coroutineScope, new ShowOfferwallByIdTask((Integer) adSlot, activity, null));
                    } else if (adSlot instanceof String) {
                        OfferwallSdk.state.d();
                        // A numeric string is used as the slot id, anything else as the slot name
                        Integer slotId = NumberParser.parseIntOrNull((String) adSlot);
                        if (slotId != null) {
                            OfferwallSdk.state.d();
                            CoroutineLauncher.launch(OfferwallSdk.coroutineScope, new ShowOfferwallByIdTask(slotId, activity, null));
                        } else {
                            CoroutineLauncher.launch(OfferwallSdk.coroutineScope, new ShowOfferwallByNameTask(activity, (String) adSlot, null));
                        }
                    } else {
                        // The return skips the success reply below, so this call gets exactly one
                        // reply.
                        result.error("INVALID_ARGS", "adSlot must be an Int or String", null);
                        return;
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in showOfferwall", e);
                }
                // The reply is sent right after the task is launched; it does not wait for the
                // wall to open or close.
                result.success(null);
                break;
            }

            case "showSurveywall": {
                // Same activity rule as showOfferwall: without one the call is a silent success.
                if (activity == null) {
                    Log.w("AyetSdkV2Plugin", "showSurveywall: No activity available");
                    result.success(null);
                    return;
                }
                Object adSlot = call.argument("adSlot");
                if (adSlot == null) {
                    result.error("INVALID_ARGS", "adSlot is required", null);
                    return;
                }
                try {
                    // Integer and numeric-string slots both end in ShowSurveywallByIdTask; only
                    // non-numeric strings use the name task.
                    if (adSlot instanceof Integer) {
                        OfferwallSdk.state.d();
                        CoroutineLauncher.launch(OfferwallSdk.coroutineScope, new ShowSurveywallByIdTask((Integer) adSlot, activity, null));
                    } else if (adSlot instanceof String) {
                        OfferwallSdk.state.d();
                        // A numeric string is used as the slot id, anything else as the slot name
                        Integer slotId = NumberParser.parseIntOrNull((String) adSlot);
                        if (slotId != null) {
                            OfferwallSdk.state.d();
                            CoroutineLauncher.launch(OfferwallSdk.coroutineScope, new ShowSurveywallByIdTask(slotId, activity, null));
                        } else {
                            CoroutineLauncher.launch(OfferwallSdk.coroutineScope, new ShowSurveywallByNameTask(activity, (String) adSlot, null));
                        }
                    } else {
                        // As in showOfferwall, a slot of any other type, such as a Long or a list,
                        // is rejected before anything is launched.
                        result.error("INVALID_ARGS", "adSlot must be an Int or String", null);
                        return;
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in showSurveywall", e);
                }
                result.success(null);
                break;
            }

            case "showRewardStatus": {
                // Takes no arguments, so the attached activity is the only thing checked before
                // launching.
                if (activity == null) {
                    Log.w("AyetSdkV2Plugin", "showRewardStatus: No activity available");
                    result.success(null);
                    return;
                }
                try {
                    OfferwallSdk.state.d();
                    CoroutineLauncher.launch(OfferwallSdk.coroutineScope, new ShowRewardStatusTask(activity, null));
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in showRewardStatus", e);
                }
                result.success(null);
                break;
            }

            case "getOffers": {
                // No activity check here: this case launches no screen, only the fetch, so it
                // works with the application context alone.
                Object adSlot = call.argument("adSlot");
                if (adSlot == null) {
                    result.error("INVALID_ARGS", "adSlot is required", null);
                    return;
                }
                try {
                    // No reply here on success; the callback holds the result
                    ResultCallback offersCallback = new ResultCallback(result, 1);

                    if (adSlot instanceof Integer) {
                        OfferwallSdk.state.d();
                        CoroutineLauncher.launch(OfferwallSdk.coroutineScope, new GetOffersByIdTask((Integer) adSlot, offersCallback, null));
                    } else if (adSlot instanceof String) {
                        OfferwallSdk.state.d();
                        // A numeric string is used as the slot id, anything else as the slot name
                        Integer slotId = NumberParser.parseIntOrNull((String) adSlot);
                        if (slotId != null) {
                            OfferwallSdk.state.d();
                            CoroutineLauncher.launch(OfferwallSdk.coroutineScope, new GetOffersByIdTask(slotId, offersCallback, null));
                        } else {
                            CoroutineLauncher.launch(OfferwallSdk.coroutineScope, new GetOffersByNameTask(offersCallback, (String) adSlot, null));
                        }
                    } else {
                        // This branch replies itself; no task was handed the callback, so no
                        // second reply follows, and the code drops through to the break.
                        result.error("INVALID_ARGS", "adSlot must be an Int or String", null);
                    }
                } catch (Exception e) {
                    Log.e("AyetSdkV2Plugin", "Error in getOffers", e);
                    // Anything thrown while launching is answered with success(null), so Dart
                    // receives null rather than an error.
                    result.success(null);
                }
                break;
            }

            default:
                // Unknown method names reach Dart as a MissingPluginException.
                result.notImplemented();
        }
    }

    // ==================== Lifecycle ====================

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // The channel name must match the one used on the Dart side, or calls never reach this
        // handler.
        channel = new MethodChannel(binding.getBinaryMessenger(), "ayet_sdk_v2");
        channel.setMethodCallHandler(this);
        // The log stream uses its own name under the same prefix, and the Dart EventChannel must
        // use the same string.
        logChannel = new EventChannel(binding.getBinaryMessenger(), "ayet_sdk_v2/logs");
        logChannel.setStreamHandler(this);
        // The application context is kept because it outlives every activity, which is why init
        // can fall back to it.
        context = binding.getApplicationContext();
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Removing the handlers and the static log forwarder lets the engine and the SDK drop their
        // references to this plugin. Context is cleared so nothing is used after detach.
        channel.setMethodCallHandler(null);
        logChannel.setStreamHandler(null);
        J1_2.f = null;
        eventSink = null;
        context = null;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        // Only one listener is kept; a second onListen replaces the sink and the forwarder from
        // the first.
        this.eventSink = events;
        // A new forwarder is built for each subscription from this plugin, and it replaces any
        // earlier one in J1_2.f.
        J1_2.f = new LogForwarder(this, 3);
    }

    @Override
    public void onCancel(Object arguments) {
        // Once this is null the setters above still log to logcat in debug mode but skip the call
        // that sends to Dart.
        J1_2.f = null;
        eventSink = null;
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // From here on the show cases can launch, and init prefers this activity to the
        // application context.
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // During a configuration change such as rotation, show calls reply success without showing
        // anything until the activity is reattached.
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        // The reattached activity can be a different instance, so the stored reference is replaced
        // rather than kept.
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        // After this only getOffers and the setters still do anything; init falls back to the
        // application context.
        activity = null;
    }
}
