/*
 * Holds callbacks registered by bound screens, grouped by string tag, and hands card events to
 * them. Binding returns a MainBinder whose getMainService gives the caller this instance directly,
 * so it serves clients in the same process. onDeleteCard and onChangeGroup notify each callback
 * under the clips tag, casting each one to ClipsCallback.
 */
package info.valmelin.dzmp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import info.valmelin.dzmp.event.ClipsCallback;
import info.valmelin.dzmp.event.ServiceCallback;
import info.valmelin.dzmp.event.ServiceCallbackTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process service that screens bind to. It keeps their callbacks by tag and passes card clip
 * changes (a card removed or moved to another group) to every ClipsCallback registered.
 */
public class MainService extends Service {

    /**
     * Lists allow duplicates: a callback registered twice gets each event twice, and one
     * removeCallback takes out only one entry.
     */
    private final Map<String, List<ServiceCallback>> callbacks = new HashMap<>();

    public class MainBinder extends Binder {
        public MainService getMainService() {
            return MainService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MainBinder();
    }

    public void addCallBack(String tag, ServiceCallback callback) {
        if (!callbacks.containsKey(tag)) {
            callbacks.put(tag, new ArrayList<ServiceCallback>());
        }
        callbacks.get(tag).add(callback);
    }

    public void removeCallback(String tag, ServiceCallback callback) {
        if (callbacks.containsKey(tag)) {
            callbacks.get(tag).remove(callback);
        }
    }

    private List<ServiceCallback> clipsCallbacks() {
        List<ServiceCallback> list = callbacks.get(ServiceCallbackTag.ClipsCallBackTag);
        // A copy is iterated so a callback can add or remove registrations during delivery without
        // a ConcurrentModificationException; an unknown tag yields an empty list.
        return list == null ? new ArrayList<ServiceCallback>() : new ArrayList<>(list);
    }

    public void onDeleteCard(String cardId) {
        for (ServiceCallback callback : clipsCallbacks()) {
            ((ClipsCallback) callback).onDeleteCard(cardId);
        }
    }

    public void onChangeGroup(String cardId, String oldGroupId, String newGroupId) {
        for (ServiceCallback callback : clipsCallbacks()) {
            ((ClipsCallback) callback).onChangeGroup(cardId, oldGroupId, newGroupId);
        }
    }
}
