/*
 * Singleton that runs one remote play session at a time and passes its events on to listeners it
 * holds only weakly. Connect and cancel requests run one after another on sessionExecutor. A
 * connect starts only from DISCONNECTED, moves to CONNECTING and hands a SessionConnector this
 * object's state setter, dispatcher and pruner; when the connector calls startSession with a
 * LocalConnectionInfo, an initializer thread and a service thread start, sharing a latch, a
 * SessionHolder and the cipher. Either thread, or a cancel, ends the session through teardown,
 * which sets DISCONNECTED only as its last step. Failures and close events reach listeners on the
 * Android main thread, while data, key and control events go through one background executor in
 * order.
 */
package app.remoteplay.session;

import app.localconnection.LocalConnectionInfo;
import app.localconnection.LocalConnectionInitializer;
import app.localconnection.LocalConnectionServiceHandler;
import app.localconnection.SessionConnector;

import app.pool.ConnectionCallback;

import crypto.Cipher2;
import crypto.SessionHolder;

import console.ConsoleTarget;
import audio.AudioFrame;
import stream.StreamSettings;
import logging.Log;

import android.os.Handler;
import android.os.Looper;

import com.bellarex.remoteplay.registration.PSRegistrationModel;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemotePlayConnectionManager implements LandanoCallback, VelterexEventListener {
    /**
     * Guards the listener list; it is static, but the list it guards belongs to the single
     * instance.
     */
    private static final Object lock = new Object();
    private static RemotePlayConnectionManager instance;
    /**
     * Weak references, so a listener that nobody else holds drops out on its own; callers must
     * keep their own strong reference to keep receiving events.
     */
    private final List<WeakReference<VelterexStreamListener>> listeners;
    private final LandanoClient registry;
    private final VelterexStreamConnection controller;
    private final Object stateLock;
    /**
     * A single thread, so data, key and control events dispatched asynchronously run in the order
     * they were submitted.
     */
    private final ExecutorService executor;
    /**
     * Runs connect and disconnect requests one after another, so a connect asked for after leaving
     * a session waits for that session's teardown instead of being refused.
     */
    private final ExecutorService sessionExecutor;
    private Socket socket;
    private DatagramChannel streamChannel;
    private DatagramChannel controlChannel;
    /**
     * Read through getState and written through setState, both under stateLock.
     */
    private volatile ConnectionState state;
    /**
     * Threads of the current session, set together under stateLock before either starts;
     * interruptThreads clears each one only if the field still holds the thread that call saw.
     */
    private ConnectionThread serviceThread;
    private Thread initThread;

    private RemotePlayConnectionManager() {
        this.listeners = new ArrayList();
        this.state = ConnectionState.DISCONNECTED;
        this.stateLock = new Object();
        this.registry = new LandanoClient();
        this.controller = new VelterexStreamConnection();
        this.controller.addListener(this);
        this.executor = Executors.newSingleThreadExecutor();
        this.sessionExecutor = Executors.newSingleThreadExecutor();
    }

    // Drops cleared listener references and reports whether any listener is still alive.
    private boolean pruneListeners() {
        boolean hasListeners;
        synchronized (lock) {
            ListIterator<WeakReference<VelterexStreamListener>> iterator = listeners.listIterator();
            hasListeners = false;
            while (iterator.hasNext()) {
                WeakReference<VelterexStreamListener> ref = iterator.next();
                if (ref.get() == null) {
                    iterator.remove();
                } else {
                    hasListeners = true;
                }
            }
        }
        return hasListeners;
    }

    private void closeSockets() {
        Socket socket = this.socket;
        if (socket != null) {
            try {
                socket.close();
                synchronized (this.stateLock) {
                    // Cleared only if the field still holds the closed socket, so a socket stored
                    // by a newer startSession in the meantime is kept; if close throws, the field
                    // stays set.
                    if (this.socket == socket) {
                        this.socket = null;
                    }
                }
            } catch (IOException ignore) {
            }
        }

        if (this.streamChannel != null) {
            try {
                this.streamChannel.close();
                this.streamChannel = null;
            } catch (Exception ignore) {
            }
        }

        if (this.controlChannel != null) {
            try {
                this.controlChannel.close();
                this.controlChannel = null;
            } catch (Exception ignore) {
            }
        }

    }

    private ConnectionState getState() {
        synchronized (this.stateLock) {

            return this.state;
        }
    }

    /**
     * Creates the single instance on first call; callers see it only as a LandanoCallback.
     */
    public static LandanoCallback getInstance() {
        if (instance == null) {
            instance = new RemotePlayConnectionManager();
        }

        return instance;
    }

    /**
     * Called back by SessionConnector; the socket is stored in the field so that closeSockets can
     * close it at teardown.
     */
    private void startSession(LocalConnectionInfo connectionInfo) {
        this.socket = connectionInfo.getSocket();
        String ip = connectionInfo.getIpAddress();
        Cipher2 session = connectionInfo.getCipher();
        StreamSettings settings = connectionInfo.getStreamSettings();
        int mtuIn = connectionInfo.getMtuIn();
        int mtuOut = connectionInfo.getMtuOut();
        this.openConnections(this.socket, ip, session, settings, mtuIn, mtuOut);
    }

    private static void notifyStillConnected(VelterexStreamListener listener) {
        listener.onFailure(new VelterexException(VelterexException.VelterexErrorType.STILL_CONNECTED_EXCEPTION, "0xSTILL_CONNECTED"));
    }

    private void connectInternal(ConsoleTarget console, PSRegistrationModel model, StreamSettings settings) {
        // Runs on sessionExecutor, so it cannot overlap another connect or a cancel; any other
        // state, including a session whose teardown has not yet finished, is refused with a
        // STILL_CONNECTED failure sent to every listener.
        if (this.getState().equals(ConnectionState.DISCONNECTED)) {

            Log.messageFormat("Start connecting to console. IP-Address: {}, PS-Registration-Model: {}, Stream-Settings: {}", console, model, settings);
            // Set before connect is called, so any request that checks the state afterwards sees
            // the session as busy.
            this.setState(ConnectionState.CONNECTING);
            // The connector gets this object's state setter, main-thread dispatcher and pruner, so
            // it can change state and report to listeners itself.
            SessionConnector connector = new SessionConnector(this::setState, this::dispatchToListeners, this::pruneListeners);
            connector.connect(console.getAddress(), model, settings, this::startSession);
        } else {
            Log.message("Could not establish a connection because the connection status was not in disconnected state");
            this.dispatchToListeners((listener) -> notifyStillConnected((VelterexStreamListener) listener));
        }
    }

    private void disconnectIfConnected() {
        ConnectionState state = this.getState();
        // A DISCONNECTED session needs no teardown, so a cancel then does nothing.
        if (state.equals(ConnectionState.CONNECTED) || state.equals(ConnectionState.CONNECTING)) {
            Log.messageFormat("Request disconnect from PS while in {} state", state);
            this.disconnect();
        }
    }

    /**
     * Both invoke helpers only apply the dispatcher to one listener; they differ only in which
     * dispatch path uses them.
     */
    private static void invokeOnListener(ConnectionCallback dispatcher, VelterexStreamListener listener) {
        dispatcher.accept(listener);
    }

    private static void invokeOnListenerAsync(ConnectionCallback dispatcher, VelterexStreamListener listener) {
        dispatcher.accept(listener);
    }

    /**
     * Each helper below forwards one event to one listener method; the calling lambdas cast the
     * dispatched object to VelterexStreamListener first.
     */
    private static void sendPair(byte[] first, byte[] second, VelterexStreamListener listener) {
        listener.onUpdate(first, second);
    }

    private static void notifyError(VelterexException exception, VelterexStreamListener listener) {
        listener.onFailure(exception);
    }

    private static void sendBytes(byte[] data, VelterexStreamListener listener) {
        listener.onChunk(data);
    }

    private static void sendBytePair(byte first, byte second, VelterexStreamListener listener) {
        listener.onControl(first, second);
    }

    private static void notifyCloseEvent(VelterexException exception, VelterexStreamListener listener) {
        listener.onMessageError(exception);
    }

    private void pauseRemotePlay() {
        // The state is checked again here because this runs on a thread started by a callback, and
        // the session may have ended in between.
        ConnectionState state = this.getState();
        if (state.equals(ConnectionState.CONNECTED)) {
            Log.message("Request pause remote play connection");
            this.controller.pause();
        }
    }

    private void resumeRemotePlay() {
        ConnectionState state = this.getState();
        if (state.equals(ConnectionState.CONNECTED)) {
            Log.message("Resume remote play connection");
            this.controller.resume();
        }
    }

    private void startStreamInput() {
        ConnectionState state = this.getState();
        // A live service thread is also required, so no controller connect is requested once
        // interruptThreads has cleared the field.
        if (state.equals(ConnectionState.CONNECTED) && this.serviceThread != null) {
            this.controller.requestControllerConnect();
        }
    }

    private void resetService() {
        if (this.getState().equals(ConnectionState.CONNECTED)) {
            // The field is read once into a local, so an interruptThreads that clears it at the
            // same moment cannot cause a call on null between the check and the use.
            ConnectionThread serviceThread = this.serviceThread;
            if (serviceThread != null) {
                serviceThread.resetState();
            }
        }
    }

    private void setServiceEnabled(boolean enabled) {
        if (this.getState().equals(ConnectionState.CONNECTED)) {
            ConnectionThread serviceThread = this.serviceThread;
            if (serviceThread != null) {
                serviceThread.setEnabled(enabled);
            }
        }
    }

    private void sendServiceText(String text) {
        if (this.getState().equals(ConnectionState.CONNECTED)) {
            ConnectionThread serviceThread = this.serviceThread;
            if (serviceThread != null) {
                serviceThread.sendText(text);
            }
        }
    }

    /**
     * Given to the initializer thread as its check that the session is still up; it is false in
     * CONNECTING as well as DISCONNECTED.
     */
    private Boolean isConnectedForInit() {
        ConnectionState state = this.getState();
        return state.equals(ConnectionState.CONNECTED);
    }

    /**
     * The same check, given to the service thread.
     */
    private Boolean isConnectedForService() {
        ConnectionState state = this.getState();
        return state.equals(ConnectionState.CONNECTED);
    }

    private void dispatchToListeners(ConnectionCallback dispatcher) {
        synchronized (lock) {
            ListIterator<WeakReference<VelterexStreamListener>> iterator = this.listeners.listIterator();
            // Each call is posted to the Android main thread and runs later, outside the lock; the
            // lambda holds the listener strongly, so the listener cannot be collected before the
            // posted call runs.
            Handler handler = new Handler(Looper.getMainLooper());
            while (iterator.hasNext()) {
                WeakReference<VelterexStreamListener> ref = iterator.next();
                VelterexStreamListener listener = ref.get();
                if (listener == null) {
                    iterator.remove();
                } else {
                    handler.post(() -> invokeOnListener(dispatcher, listener));
                }
            }
        }
    }

    private void dispatchToListenersAsync(ConnectionCallback dispatcher) {
        synchronized (lock) {
            ListIterator<WeakReference<VelterexStreamListener>> iterator = this.listeners.listIterator();
            while (iterator.hasNext()) {
                WeakReference<VelterexStreamListener> ref = iterator.next();
                VelterexStreamListener listener = ref.get();
                if (listener == null) {
                    iterator.remove();
                } else {
                    try {
                        // If submit throws, that listener misses this event and the loop carries
                        // on with the rest.
                        this.executor.submit(() -> invokeOnListenerAsync(dispatcher, listener));
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
    }

    private void setState(ConnectionState state) {
        synchronized (this.stateLock) {
            this.state = state;
        }
    }

    private void openConnections(Socket socket, String ip, Cipher2 cipher, StreamSettings settings, int mtuIn, int mtuOut) {
        // Stops threads left from an earlier session before the new ones replace the fields.
        this.interruptThreads();
        // The latch, with a count of one, and the holder are passed to both threads, which
        // coordinate through them.
        CountDownLatch latch = new CountDownLatch(1);
        SessionHolder holder = new SessionHolder();
        // teardown is handed to both threads, so either one can end the whole session.
        Thread initThread = new LocalConnectionInitializer(latch, this.registry, this.controller, holder, cipher, ip, settings, this::teardown, this::dispatchToListeners, this::isConnectedForInit);
        // Daemon threads do not keep the process alive if the session is never torn down.
        initThread.setDaemon(true);
        initThread.setName("ConnectionInitializer");
        ConnectionThread serviceThread = new LocalConnectionServiceHandler(socket, latch, holder, cipher, mtuIn, mtuOut, this::teardown, this::dispatchToListeners, this::isConnectedForService);
        serviceThread.setDaemon(true);
        serviceThread.setName("ConnectionService");
        // Both fields are published before either thread starts, so a teardown set off by either
        // thread already sees them.
        synchronized (this.stateLock) {
            this.initThread = initThread;
            this.serviceThread = serviceThread;
        }
        initThread.start();
        serviceThread.start();
    }

    private void teardown() {
        this.interruptThreads();
        this.closeSockets();
        this.stopController();
        this.clearSession();
        // Set last: until cleanup has finished, the state is not DISCONNECTED, so connectInternal
        // refuses a new session instead of racing the cleanup.
        this.setState(ConnectionState.DISCONNECTED);
    }

    private void disconnect() {
        this.controller.sendKeepAlive();
        this.teardown();
    }

    /**
     * Waits until the initializer has ended, so it cannot start a stream or clean up after a later
     * session has begun (from the initializer's own cleanup, and for the service thread, at most
     * 100 ms). After a timed-out join the field is still cleared. If the wait is interrupted, the
     * field stays set for the next call.
     */
    private void interruptThreads() {
        Thread initThread;
        ConnectionThread serviceThread;
        synchronized (this.stateLock) {
            initThread = this.initThread;
            serviceThread = this.serviceThread;
        }
        if (initThread != null) {
            try {
                initThread.interrupt();
                // join(0) waits without limit, so a thread tearing itself down would wait forever
                // on its own end; in that case the wait is capped at 100 ms.
                initThread.join(Thread.currentThread() == initThread ? 100L : 0L);
                synchronized (this.stateLock) {
                    if (this.initThread == initThread) {
                        this.initThread = null;
                    }
                }
            } catch (SecurityException | InterruptedException ignore) {
            }
        }

        if (serviceThread != null) {
            try {
                serviceThread.interrupt();
                serviceThread.join(100L);
                synchronized (this.stateLock) {
                    if (this.serviceThread == serviceThread) {
                        this.serviceThread = null;
                    }
                }
            } catch (SecurityException | InterruptedException ignore) {
            }
        }

    }

    private void clearSession() {
    }

    private void stopController() {
        this.controller.stopStream();
    }

    @Override
    public void onConnected() {
        // Ends the session through teardown without the keep-alive that disconnect sends first.
        this.teardown();
    }

    @Override
    public void onControlEvent(byte first, byte second) {
        this.dispatchToListenersAsync((stream) -> sendBytePair(first, second, (VelterexStreamListener) stream));
    }

    @Override
    public void onDataReceived(byte[] d) {
        this.dispatchToListenersAsync((given) -> sendBytes(d, (VelterexStreamListener) given));
    }

    @Override
    public void onError(VelterexException exception) {
        // Failures go through main-thread dispatch, unlike data events.
        this.dispatchToListeners((given) -> notifyError(exception, (VelterexStreamListener) given));
    }

    @Override
    public void onRegistrationResult(ConsoleTarget psTarget, PSRegistrationModel RegistrationModel, StreamSettings settings) {
        // Returns at once; connectInternal runs later on sessionExecutor, after any queued cancel
        // has finished.
        this.sessionExecutor.execute(() -> {
            this.connectInternal(psTarget, RegistrationModel, settings);
        });
    }

    @Override
    public void onStarted() {
        ConnectionState state = this.getState();
        // Checking here avoids starting a thread when not connected; the same pattern is used by
        // the callbacks below that start a thread, and each task checks the state again on its new
        // thread.
        if (state.equals(ConnectionState.CONNECTED)) {
            (new Thread(this::pauseRemotePlay)).start();
        }
    }

    @Override
    public void onStreamStarted(VelterexStreamListener initiator) {
        synchronized (lock) {
            Iterator<WeakReference<VelterexStreamListener>> iterator = this.listeners.iterator();
            while (true) {
                WeakReference<VelterexStreamListener> ref;
                VelterexStreamListener listener;
                // The inner loop skips live entries that are not the initiator; each pass of the
                // outer loop removes one entry that is cleared or equal to the initiator, and the
                // method returns when the list ends. Example: entries A, cleared, B with initiator
                // B leave only A; a null initiator removes only the cleared entries.
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    ref = iterator.next();
                    listener = ref.get();
                } while (listener != null && !Objects.equals(initiator, listener));

                iterator.remove();
            }
        }
    }

    @Override
    public void onStateChanged(boolean b) {
        ConnectionState state = this.getState();
        if (state.equals(ConnectionState.CONNECTED)) {
            (new Thread(() -> this.setServiceEnabled(b))).start();
        }
    }

    @Override
    public void onFinished() {
        ConnectionState state = this.getState();
        if (state.equals(ConnectionState.CONNECTED)) {
            (new Thread(this::startStreamInput)).start();
        }
    }

    @Override
    public void onLog(AudioFrame vibrationPacket) {
        ConnectionState state = this.getState();
        if (state.equals(ConnectionState.CONNECTED)) {
            // Sent on the caller's thread, unlike the callbacks that start a new thread.
            this.controller.sendControllerData(vibrationPacket);
        }
    }

    @Override
    public void onClosed(VelterexException exception) {
        this.dispatchToListeners((given) -> notifyCloseEvent(exception, (VelterexStreamListener) given));
    }

    @Override
    public void onKeysReceived(byte[] first, byte[] second) {
        this.dispatchToListenersAsync((given) -> sendPair(first, second, (VelterexStreamListener) given));
    }

    @Override
    public void onMessage(String message) {
        ConnectionState state = this.getState();
        if (state.equals(ConnectionState.CONNECTED)) {
            (new Thread(() -> this.sendServiceText(message))).start();
        }
    }

    @Override
    public void onTimeout() {
        ConnectionState state = this.getState();
        if (state.equals(ConnectionState.CONNECTED)) {
            (new Thread(this::resumeRemotePlay)).start();
        }
    }

    @Override
    public void onCancelled() {
        this.sessionExecutor.execute(this::disconnectIfConnected);
    }

    @Override
    public void onStreamStopped(VelterexStreamListener listener) {
        synchronized (lock) {
            // No duplicate check, so adding the same listener twice delivers each event to it
            // twice.
            this.listeners.add(new WeakReference(listener));
        }
    }

    @Override
    public void onReset() {
        ConnectionState state = this.getState();
        if (state.equals(ConnectionState.CONNECTED)) {
            (new Thread(this::resetService)).start();
        }
    }

    /**
     * This class itself sets only CONNECTING and DISCONNECTED; its setter is also handed to
     * SessionConnector, and every session action above requires CONNECTED.
     */
    public enum ConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }
}
