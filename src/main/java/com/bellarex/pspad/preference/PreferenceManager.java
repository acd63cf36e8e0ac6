/*
 * Loads and saves the app's settings in one private SharedPreferences file, and keeps most of them
 * in fields on a single shared instance. The constructor reads each group once: streaming options,
 * first-run flags and the open counter, renderer strings, the streaming selection mode, gamepad
 * mapping profiles stored as JSON, account tokens and a cached address. Remote Play registration
 * profiles and the token map are stored as AES/CBC ciphertext. Their key is derived with PBKDF2
 * from a string that mixes SecretProvider's secret with a random hex value created once per
 * install. Setters write through with apply() and, where a cached field or model exists, also
 * update it, so readers of the fields see the change at once.
 */
package com.bellarex.pspad.preference;

import crypto.SecretProvider;

import app.input.ByteUtils;
import app.input.HexUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.bellarex.pspad.enumeration.AudioMode;
import com.bellarex.pspad.enumeration.Bitrate;
import com.bellarex.pspad.enumeration.Fps;
import com.bellarex.pspad.enumeration.Resolution;
import com.bellarex.pspad.enumeration.StreamingSelectionMode;
import com.bellarex.remoteplay.registration.PSRegistrationModel;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class PreferenceManager {
    /**
     * keySize is in bits for PBEKeySpec, so 128 yields a 16-byte AES key. Changing the key size,
     * iterations, salt or fixed IV makes every stored profile and token list undecryptable.
     */
    private static final int keySize = 128;
    private static final int pswdIterations = 16;
    /**
     * PKCS5 padding rounds the plaintext up to whole 16-byte blocks and always adds at least one
     * byte, so 20 bytes of JSON become 32 bytes of ciphertext and 32 bytes become 48.
     */
    private static final String cypherInstance = "AES/CBC/PKCS5Padding";
    private static final String secretKeyInstance = "PBKDF2WithHmacSHA1";
    /**
     * AES/CBC needs a 16-byte IV. encrypt draws a random one for each value and stores it as the
     * value's first 16 bytes, behind randomIvPrefix. Values without the prefix were written with
     * this fixed IV of 16 single-byte characters, which decrypt still uses for them.
     */
    private static final String initializationVector = "1432aaff05337200";
    /**
     * decrypt strips this prefix before Base64 decoding. Any value without the prefix is handled
     * with the fixed IV instead.
     */
    private static final String randomIvPrefix = "iv:";
    private static final String saltAES = "thisIsAPSPlaySalt";

    private StreamingSelectionMode streamingSelectionMode;

    private static final String PS_PLAY_SETTINGS = "PS_PLAY_SETTINGS";

    private static final String PS4_PROFILES = "PS4_PROFILES";
    private static final String SELECTED_PS4_PROFILE_INDEX = "SELECTED_PS4_PROFILE_INDEX";

    private static final String OPENED_FOR_THE_FIRST_TIME = "OPENED_FOR_THE_FIRST_TIME";
    private static final String MAPPING_OPENED_FOR_THE_FIRST_TIME = "MAPPING_OPENED_FOR_THE_FIRST_TIME";
    private static final String ACCEPTED_PRIVACY = "ACCEPTED_PRIVACY";
    private static final String SHOW_GAMEPAD_HINT = "SHOW_GAMEPAD_HINT";
    private static final String SHOW_SOFTWARE_DECODER_WARNING = "SHOW_SOFTWARE_DECODER_WARNING";
    private static final String BUILD_INFO = "BUILD_INFO";
    private static final String GL_REDNERER = "GL_RENDERER";
    private static final String MAPPING_PROFILES = "MAPPING_PROFILES";
    private static final String SELECTED_GAMEPAD_MAPPING_PROFILE = "SELECTED_GAMEPAD_MAPPING_PROFILE";
    private static final String SELECTED_GAMEPAD_LAYOUT_PROFILE = "SELECTED_GAMEPAD_LAYOUT_PROFILE";
    private static final String STREAMING_SELECTION_MODE = "STREAMING_SELECTION_MODE";

    private static final String RANDOM_VALUE = "RANDOM_VALUE";
    private static final String PSN_TOKENS = "PSN_TOKENS";

    private static final String REMOTE_RESOLUTION = "REMOTE_RESOLUTION";
    private static final String REMOTE_FPS = "REMOTE_FPS";
    private static final String REMOTE_BITRATE = "REMOTE_BITRATE";
    private static final String REMOTE_REAL_TIME = "REMOTE_REAL_TIME";
    private static final String REMOTE_STREAM_STRETCH_VIDEO_TO_FIT_DISPLAY = "REMOTE_STREAM_STRETCH_VIDEO_TO_FIT_DISPLAY";
    private static final String REMOTE_STREAM_DO_NOT_DROP_FRAMES = "REMOTE_STREAM_DO_NOT_DROP_FRAMES";
    private static final String REMOTE_USE_PIP_MODE = "REMOTE_USE_PIP_MODE";
    private static final String REMOTE_USE_SOFTWARE_DECODER = "REMOTE_USE_SOFTWARE_DECODER";
    private static final String REMOTE_AUTO_HIDE = "REMOTE_AUTO_HIDE";
    private static final String REMOTE_SHOW_TRIGGER_BUTTONS = "REMOTE_SHOW_TRIGGER_BUTTONS";
    private static final String REMOTE_AUDIO_MODE = "REMOTE_AUDIO_MODE";
    private static final String VOLUME_KEY_BUTTON_MODE = "VOLUME_KEY_BUTTON_MODE";
    private static final String OPENED_COUNTER = "OPENED_COUNTER";

    private static final String CACHED_DIRECT_IP = "CACHED_DIRECT_IP";

    /**
     * Set by the first getInstance call, then returned to every later caller. Nothing shown here
     * resets it.
     */
    private static PreferenceManager managerInstance = null;
    private final SharedPreferences preferences;
    private final Gson gson;
    /**
     * One generator serves both the per-value IVs in encrypt and the install key made in
     * getOrCreateSecretRandomKey.
     */
    private final SecureRandom secureRandom = new SecureRandom();

    /**
     * These models are public and callers can change them in place. Changes to
     * glRendererPreferenceModel reach storage only through saveGLRendererPreferenceModel.
     */
    public RemotePreferenceModel remotePreferenceModel;
    public ApplicationInfoModel applicationInfoModel;
    public GLRendererPreferenceModel glRendererPreferenceModel;

    /**
     * Decrypted once at construction. saveOrUpdateTokenInfo changes it and then re-encrypts the
     * whole model.
     */
    private TokenModel tokenModel;
    /**
     * In-memory copy of the stored profiles. Every change rewrites the complete JSON array under
     * MAPPING_PROFILES.
     */
    private List<MappingModel> mappingModels;
    private String cachedDirectIp;

    private PreferenceManager(SharedPreferences preferences) {
        this.preferences = preferences;
        this.gson = new Gson();
        // preferences and gson must be assigned before this call, because the mapping and token
        // parsing use both.
        createAndPopulatePreferences();
    }

    /**
     * Only the first caller's context opens the preferences file. Later calls return the existing
     * object and ignore their context.
     */
    public static PreferenceManager getInstance(Context context) {
        if (managerInstance == null) {
            managerInstance = new PreferenceManager(getSharedPreferences(context));
        }

        return managerInstance;
    }

    /**
     * On a fresh install the first-run, hint and warning flags read as true, privacy acceptance as
     * false and the counter as 0.
     */
    private ApplicationInfoModel createAndPopulateApplicationInfoModel() {
        ApplicationInfoModel applicationInfoModel = new ApplicationInfoModel();

        applicationInfoModel.setWasOpenedForTheFirstTime(preferences.getBoolean(OPENED_FOR_THE_FIRST_TIME, true));
        applicationInfoModel.setWasMappingOpenedForTheFirstTime(preferences.getBoolean(MAPPING_OPENED_FOR_THE_FIRST_TIME, true));
        applicationInfoModel.setShowGamepadHint(preferences.getBoolean(SHOW_GAMEPAD_HINT, true));
        applicationInfoModel.setShowSoftwareDecoderWarning(preferences.getBoolean(SHOW_SOFTWARE_DECODER_WARNING, true));
        applicationInfoModel.setAcceptedPrivacyPolicy(preferences.getBoolean(ACCEPTED_PRIVACY, false));
        applicationInfoModel.setOpenedCounter(preferences.getInt(OPENED_COUNTER, 0));

        return applicationInfoModel;
    }

    private GLRendererPreferenceModel createAndPopulateGLRendererPreferenceModel() {
        GLRendererPreferenceModel glRendererPreferenceModel = new GLRendererPreferenceModel();

        glRendererPreferenceModel.setGlRendererInfo(preferences.getString(GL_REDNERER, ""));
        glRendererPreferenceModel.setBuildInfo(preferences.getString(BUILD_INFO, ""));

        return glRendererPreferenceModel;
    }

    /**
     * populateTokenModel calls getOrCreateSecretRandomKey, so constructing the manager on a first
     * launch also writes RANDOM_VALUE.
     */
    private void createAndPopulatePreferences() {
        remotePreferenceModel = createAndPopulateRemoteModel();
        applicationInfoModel = createAndPopulateApplicationInfoModel();
        glRendererPreferenceModel = createAndPopulateGLRendererPreferenceModel();
        streamingSelectionMode = populateStreamingSelectionMode();
        mappingModels = populateGamepadMappingPreferences();
        tokenModel = populateTokenModel();
        cachedDirectIp = populateCachedDirectIp();
    }

    private RemotePreferenceModel createAndPopulateRemoteModel() {
        RemotePreferenceModel remotePreferenceModel = new RemotePreferenceModel();

        // The valueOf calls here have no catch. A stored name that is not a constant of the enum
        // throws IllegalArgumentException out of the constructor, and so out of getInstance.
        remotePreferenceModel.setResolution(Resolution.valueOf(preferences.getString(REMOTE_RESOLUTION, Resolution.STANDARD.toString())));
        remotePreferenceModel.setFps(Fps.valueOf(preferences.getString(REMOTE_FPS, Fps.HIGH.toString())));
        remotePreferenceModel.setBitrate(Bitrate.valueOf(preferences.getString(REMOTE_BITRATE, Bitrate.AUTO.toString())));
        remotePreferenceModel.setRealTime(preferences.getBoolean((REMOTE_REAL_TIME), false));
        remotePreferenceModel.setStretchVideoToFitDisplay(preferences.getBoolean((REMOTE_STREAM_STRETCH_VIDEO_TO_FIT_DISPLAY), false));
        remotePreferenceModel.setDoNotDropFrames(preferences.getBoolean(REMOTE_STREAM_DO_NOT_DROP_FRAMES, false));
        // With no stored value, picture-in-picture defaults to on only for API level 26 (O) and
        // above.
        remotePreferenceModel.setUsePipMode(preferences.getBoolean(REMOTE_USE_PIP_MODE, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O));
        remotePreferenceModel.setUseSoftwareDecoder(preferences.getBoolean(REMOTE_USE_SOFTWARE_DECODER, false));
        remotePreferenceModel.setAutoHideButtons(preferences.getBoolean(REMOTE_AUTO_HIDE, true));
        remotePreferenceModel.setShowTriggerButtons(preferences.getBoolean(REMOTE_SHOW_TRIGGER_BUTTONS, true));
        remotePreferenceModel.setAudioMode(AudioMode.valueOf(preferences.getString(REMOTE_AUDIO_MODE, AudioMode.AUTO.toString())));
        remotePreferenceModel.setUseVolumeKeysAsButtons(preferences.getBoolean(VOLUME_KEY_BUTTON_MODE, false));

        return remotePreferenceModel;
    }

    /**
     * Returns the UTF-8 plaintext, or null on any failure: null input, bad Base64, a wrong key
     * causing a padding error, or an empty key from getRaw, which makes SecretKeySpec throw.
     * Callers treat null as "no data" and fall back to empty collections.
     */
    private String decrypt(String encryptedString, String secretKey) {
        String decryptedValue;

        try {
            boolean randomIv = encryptedString.startsWith(randomIvPrefix);
            // Base64.DEFAULT accepts the line breaks that encodeToString with the same flag
            // inserts.
            byte[] encryptedBytes = Base64.decode(randomIv ? encryptedString.substring(randomIvPrefix.length()) : encryptedString, Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(getRaw(secretKey), "AES");

            Cipher cipher = Cipher.getInstance(cypherInstance);
            // With the prefix, the first 16 decoded bytes are the IV. If fewer than 16 bytes
            // decode, IvParameterSpec throws and the catch returns null.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, randomIv ? new IvParameterSpec(encryptedBytes, 0, 16) : new IvParameterSpec(initializationVector.getBytes()));

            // With a random IV, only the bytes after the 16-byte IV are ciphertext. For example, a
            // 64-byte payload decrypts bytes 16 to 63.
            byte[] decryptedBytes = randomIv ? cipher.doFinal(encryptedBytes, 16, encryptedBytes.length - 16) : cipher.doFinal(encryptedBytes);
            decryptedValue = new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception exception) {
            decryptedValue = null;
        }

        return decryptedValue;
    }

    /**
     * Uses a fresh 16-byte IV for each value, stores it in front of the ciphertext and
     * Base64-encodes the result after randomIvPrefix. Returns null if key derivation or the cipher
     * fails.
     */
    private String encrypt(String valueToEncrypt, String secretKey) {
        String encryptedString;

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(getRaw(secretKey), "AES");

            byte[] iv = new byte[16];
            secureRandom.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(cypherInstance);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));

            // 20 bytes of input give 32 bytes of ciphertext plus the 16-byte IV, 48 bytes in all,
            // which Base64 turns into 64 characters. On Android, getBytes() uses UTF-8, the same
            // charset decrypt decodes with.
            byte[] result = ByteUtils.concatArrays(iv, cipher.doFinal(valueToEncrypt.getBytes()));
            encryptedString = randomIvPrefix + Base64.encodeToString(result, Base64.DEFAULT);

        } catch (Exception e) {
            encryptedString = null;
        }

        return encryptedString;
    }

    /**
     * Collapses "nothing stored" and "corrupt data" into one null result. Gson returns null for
     * null or empty input, and parse exceptions are swallowed here.
     */
    private <T> List<T> fromJsonToListOrNull(String json, Type type) {
        List<T> result = null;

        try {
            result = gson.fromJson(json, type);
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * The stored value is part of every derived key, so it must stay unchanged once written.
     * Replacing or clearing RANDOM_VALUE makes existing profiles and tokens unreadable under the
     * derived key.
     */
    private String getOrCreateSecretRandomKey() {
        String secretRandomKey = preferences.getString(RANDOM_VALUE, null);

        if (secretRandomKey == null) {
            byte[] randomBytes = new byte[32];

            secureRandom.nextBytes(randomBytes);
            // 32 bytes from SecureRandom, written as lowercase hex so the same characters come
            // back on every later read.
            secretRandomKey = HexUtils.toHex(randomBytes).toLowerCase(Locale.ENGLISH);

            final SharedPreferences.Editor editor = preferences.edit();
            editor.putString(RANDOM_VALUE, secretRandomKey);
            // apply() updates the in-memory preferences at once, so a later call in the same
            // process finds this value and does not create a second one.
            editor.apply();
        }

        return secretRandomKey;
    }

    /**
     * Runs PBKDF2-HMAC-SHA1 with the fixed salt, 16 iterations and 128 bits, giving the 16-byte
     * raw AES key. If the algorithm is unavailable it returns an empty array, which makes
     * SecretKeySpec throw inside encrypt and decrypt, so they return null.
     */
    private static byte[] getRaw(String secretKey) {
        byte[] raw;

        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(secretKeyInstance);
            PBEKeySpec spec = new PBEKeySpec(secretKey.toCharArray(), saltAES.getBytes(), pswdIterations, keySize);

            SecretKey secretKey2 = factory.generateSecret(spec);
            raw = secretKey2.getEncoded();

        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            raw = new byte[0];
        }

        return raw;
    }

    // Builds a 16-character key: every third character comes from the secret, the rest from the random value
    private String getSecretRandomValue(String secret, String randomValue) {
        // Positions 0, 3, 6, 9, 12 and 15 come from the secret and the other ten from the random
        // value. For example, secret "ABCDEFGHIJKLMNOP" with random value "abcdefghijklmnopq"
        // gives "AbcDefGhiJklMnoP". If the secret is shorter than 16 characters, or the random
        // value is 16 or shorter, the key is empty.
        final StringBuilder key = new StringBuilder();

        if (secret.length() >= 16 && randomValue.length() > 16) {
            for (int i = 0; i < 16; i++) {
                if (i % 3 == 0) {
                    key.append(secret.charAt(i));
                } else {
                    key.append(randomValue.charAt(i));
                }
            }
        }

        return key.toString();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the PS_PLAY_SETTINGS file readable only by this app.
        return context.getSharedPreferences(PS_PLAY_SETTINGS, Context.MODE_PRIVATE);
    }

    private String populateCachedDirectIp() {
        return preferences.getString(CACHED_DIRECT_IP, "");
    }

    /**
     * Falls back to an empty mutable ArrayList, so the add and remove calls in later methods work
     * even when nothing is stored or the JSON is corrupt.
     */
    private List<MappingModel> populateGamepadMappingPreferences() {
        List<MappingModel> mappingModels = fromJsonToListOrNull(preferences.getString(MAPPING_PROFILES, ""), new TypeToken<List<MappingModel>>() {
        }.getType());

        if (mappingModels == null)
            mappingModels = new ArrayList<>();

        return mappingModels;
    }

    /**
     * Unlike createAndPopulateRemoteModel, an unrecognised stored name falls back to REMOTE_PLAY
     * instead of throwing.
     */
    private StreamingSelectionMode populateStreamingSelectionMode() {
        StreamingSelectionMode streamingSelectionMode;

        try {
            streamingSelectionMode = StreamingSelectionMode.valueOf(preferences.getString(STREAMING_SELECTION_MODE, StreamingSelectionMode.REMOTE_PLAY.toString()));
        } catch (IllegalArgumentException illegalArgumentException) {
            streamingSelectionMode = StreamingSelectionMode.REMOTE_PLAY;
        }

        return streamingSelectionMode;
    }

    /**
     * Derives the key the same way the profile methods do. If SecretProvider returns null, the
     * empty string becomes the password. A failed decrypt gives null tokenData, which Gson parses
     * to null, so every failure path ends in an empty TokenModel.
     */
    private TokenModel populateTokenModel() {
        String tmpSecret = SecretProvider.getSecret();

        String secretRandomKey = getOrCreateSecretRandomKey();
        String academy = tmpSecret == null ? "" : getSecretRandomValue(tmpSecret, secretRandomKey);
        String tokenData = decrypt(preferences.getString(PSN_TOKENS, ""), academy);

        TokenModel tokenModel;
        try {
            tokenModel = gson.fromJson(tokenData, TokenModel.class);
        } catch (Exception e) {
            tokenModel = new TokenModel(new HashMap<>());
        }

        // Gson also returns null for null input, and this check replaces that with an empty model,
        // so tokenModel is never null afterwards.
        return tokenModel == null ? new TokenModel(new HashMap<>()) : tokenModel;
    }

    public void acceptPrivacyPolicy() {
        applicationInfoModel.setAcceptedPrivacyPolicy(true);
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(ACCEPTED_PRIVACY, true);
        editor.apply();
    }

    /**
     * Removes only the first profile whose name matches, then clears the selected mapping value
     * whether or not the deleted profile was the selected one. Returns false when no name matches.
     */
    public boolean deleteGamepadMappingProfile(String mappingProfileName) {
        if (mappingModels.isEmpty())
            return false;

        int indexToRemove = -1;

        for (int i = 0; i < mappingModels.size(); i++) {
            MappingModel mappingModel = mappingModels.get(i);

            if (mappingModel.getMappingProfileName().equals(mappingProfileName)) {
                indexToRemove = i;
                break;
            }
        }

        if (indexToRemove == -1)
            return false;

        mappingModels.remove(indexToRemove);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MAPPING_PROFILES, gson.toJson(mappingModels));
        editor.putString(SELECTED_GAMEPAD_MAPPING_PROFILE, "");

        editor.apply();

        return true;
    }

    /**
     * Reads the profiles fresh from storage. It refuses an out-of-range index, and also refuses
     * when fewer than two profiles exist, so the last remaining profile cannot be deleted this
     * way.
     */
    public boolean deleteRemotePlayProfile(int index) {
        List<PSRegistrationModel> psRegistrationModels = loadRemotePlayProfilePreferences();

        if (index < 0 || index >= psRegistrationModels.size())
            return false;
        else if (psRegistrationModels.size() < 2)
            return false;

        psRegistrationModels.remove(index);

        String tmpSecret = SecretProvider.getSecret();

        String secretRandomKey = getOrCreateSecretRandomKey();
        String academy = tmpSecret == null ? "" : getSecretRandomValue(tmpSecret, secretRandomKey);

        SharedPreferences.Editor editor = preferences.edit();

        // Encrypted with the derived key, so profiles read through the plain-secret fallback are
        // stored under the derived key from now on.
        String encryptedValue = encrypt(gson.toJson(psRegistrationModels), academy);

        if (encryptedValue != null) {
            editor.putString(PS4_PROFILES, encryptedValue);

            // After a deletion the selection moves to the first profile. This happens only when
            // encryption succeeded, together with the new list.
            if (psRegistrationModels.size() >= 1)
                editor.putInt(SELECTED_PS4_PROFILE_INDEX, 0);
        }

        editor.apply();

        return true;
    }

    public void disableMappingOpenedForTheFirstTime() {
        applicationInfoModel.setWasMappingOpenedForTheFirstTime(false);
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(MAPPING_OPENED_FOR_THE_FIRST_TIME, false);
        editor.apply();
    }

    public void disableOpenedForTheFirstTime() {
        applicationInfoModel.setWasOpenedForTheFirstTime(false);
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(OPENED_FOR_THE_FIRST_TIME, false);
        editor.apply();
    }

    public void disableShowGamepadHint() {
        applicationInfoModel.setShowGamepadHint(false);
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(SHOW_GAMEPAD_HINT, false);
        editor.apply();
    }

    public void disableShowSoftwareDecoderWarning() {
        applicationInfoModel.setShowSoftwareDecoderWarning(false);
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(SHOW_SOFTWARE_DECODER_WARNING, false);
        editor.apply();
    }

    /**
     * Profiles with a null descriptor are skipped rather than compared.
     */
    public boolean doesGamepadMappingProfileWithDescriptorExits(final String descriptor) {
        if (mappingModels.isEmpty())
            return false;

        for (MappingModel mappingModel : mappingModels) {
            if (mappingModel.getDescriptor() != null && mappingModel.getDescriptor().equals(descriptor)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Keeps the first profile in list order for each descriptor. For example, two profiles sharing
     * descriptor "d1" map to the earlier one. Null and empty descriptors are left out.
     */
    public Map<String/*descriptor*/, MappingModel> getAllGamepadMappingProfilesWithDescriptors() {
        final Map<String, MappingModel> mappingMap = new HashMap<>();

        for (MappingModel mappingModel : mappingModels) {
            String descriptor = mappingModel.getDescriptor();

            if (descriptor == null || descriptor.isEmpty())
                continue;

            if (!mappingMap.containsKey(descriptor))
                mappingMap.put(descriptor, mappingModel);
        }

        return mappingMap;
    }

    /**
     * descriptor must not be null, because equals is called on it for each profile that has a
     * non-empty descriptor.
     */
    public List<MappingModel> getAllGamepadMappingsForDescriptor(final String descriptor) {
        final List<MappingModel> mappingModels = new ArrayList<>();

        for (MappingModel mappingModel : this.mappingModels) {
            String modelDescriptor = mappingModel.getDescriptor();

            if (modelDescriptor == null || modelDescriptor.isEmpty())
                continue;

            if (descriptor.equals(modelDescriptor))
                mappingModels.add(mappingModel);
        }

        return mappingModels;
    }

    public String getGamepadLayoutValue() {
        return preferences.getString(SELECTED_GAMEPAD_LAYOUT_PROFILE, "");
    }

    /**
     * Returns the first profile whose name matches key exactly, or null when none does.
     */
    public MappingModel getGamepadMappingProfile(String key) {
        if (mappingModels.isEmpty())
            return null;

        for (MappingModel mappingModel : mappingModels) {
            if (mappingModel.getMappingProfileName().equals(key)) {
                return mappingModel;
            }
        }

        return null;
    }

    public String getGamepadMappingValue() {
        return preferences.getString(SELECTED_GAMEPAD_MAPPING_PROFILE, "");
    }

    /**
     * Names come out in stored list order and may include duplicates, since
     * saveGamepadMappingPreferences does not reject them.
     */
    public List<String> getMappingProfileNames() {
        final List<String> mappingNames = new ArrayList<>();

        for (MappingModel mappingModel : mappingModels) {
            mappingNames.add(mappingModel.getMappingProfileName());
        }

        return mappingNames;
    }

    public String getSavedDirectIp() {
        return cachedDirectIp;
    }

    /**
     * -1 means no profile has been selected yet.
     */
    public int getSelectedRemotePlayProfileIndex() {
        return preferences.getInt(SELECTED_PS4_PROFILE_INDEX, -1);
    }

    public StreamingSelectionMode getStreamingSelectionMode() {
        return streamingSelectionMode;
    }

    public TokenModel.TokenInfo getTokenInfoForAccountId(long accountId) {
        return tokenModel.getTokenInfoForAccountId(accountId);
    }

    /**
     * Uses a case-sensitive exact match. An empty list always reports the name as unique.
     */
    public boolean isUniqueMappingProfileName(final String isUniqueProfileName) {
        if (mappingModels.isEmpty())
            return true;

        for (MappingModel mappingModel : mappingModels) {
            if (mappingModel.getMappingProfileName().equals(isUniqueProfileName)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Decrypts storage on every call and does not cache. First it tries the derived key. If that
     * decryption or the JSON parse fails, it tries again with the plain secret. If both fail, or
     * nothing is stored, it returns an empty mutable list.
     */
    public List<PSRegistrationModel> loadRemotePlayProfilePreferences() {
        final String tmpSecret = SecretProvider.getSecret();
        final String secretRandomKey = getOrCreateSecretRandomKey();
        final String academy = tmpSecret == null ? "" : getSecretRandomValue(tmpSecret, secretRandomKey);

        final String tmpJson = preferences.getString(PS4_PROFILES, "");
        final String psJson = decrypt(tmpJson, academy);

        List<PSRegistrationModel> psRegistrationModelList = fromJsonToListOrNull(psJson, new TypeToken<List<PSRegistrationModel>>() {
        }.getType());

        // Falls back to data encrypted with the plain secret
        if (psRegistrationModelList == null)
            psRegistrationModelList = fromJsonToListOrNull(decrypt(tmpJson, tmpSecret), new TypeToken<List<PSRegistrationModel>>() {
            }.getType());

        if (psRegistrationModelList == null)
            psRegistrationModelList = new ArrayList<>();

        return psRegistrationModelList;
    }

    /**
     * A null argument is ignored, leaving both the stored and cached values as they were.
     */
    public void saveDirectIp(String directIP) {
        if (directIP != null) {
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString(CACHED_DIRECT_IP, directIP);
            editor.apply();
            this.cachedDirectIp = directIP;
        }
    }

    /**
     * Writes whatever callers have set on the public glRendererPreferenceModel. Edits made without
     * this call exist only in memory.
     */
    public void saveGLRendererPreferenceModel() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(GL_REDNERER, glRendererPreferenceModel.getGlRendererInfo());
        editor.putString(BUILD_INFO, glRendererPreferenceModel.getBuildInfo());
        editor.apply();
    }

    public void saveGamepadLayoutValue(String profile) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(SELECTED_GAMEPAD_LAYOUT_PROFILE, profile);
        editor.apply();
    }

    /**
     * Appends without checking names. isUniqueMappingProfileName is the check this class offers
     * for that.
     */
    public void saveGamepadMappingPreferences(MappingModel mappingModel) {
        mappingModels.add(mappingModel);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MAPPING_PROFILES, gson.toJson(mappingModels));
        editor.apply();
    }

    public void saveGamepadMappingValue(String profile) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(SELECTED_GAMEPAD_MAPPING_PROFILE, profile);
        editor.apply();
    }

    /**
     * Updates the cached model before encrypting, so lookups see the new token even if the write
     * fails. The whole map is serialized and stored as a single ciphertext.
     */
    public void saveOrUpdateTokenInfo(TokenModel.TokenInfo tokenInfo) {
        tokenModel.addOrUpdateTokenInfo(tokenInfo.getAccountId(), tokenInfo);
        String tmpSecret = SecretProvider.getSecret();

        String secretRandomKey = getOrCreateSecretRandomKey();
        String academy = tmpSecret == null ? "" : getSecretRandomValue(tmpSecret, secretRandomKey);

        SharedPreferences.Editor editor = preferences.edit();
        String serializedTokenModel = gson.toJson(tokenModel);
        String encryptedTokenModel = encrypt(serializedTokenModel, academy);
        editor.putString(PSN_TOKENS, encryptedTokenModel);
        editor.apply();
    }

    /**
     * Appends the new profile to the stored list and selects it. With two existing profiles, the
     * new one gets index 2.
     */
    public void saveRemotePlayProfilePreferences(PSRegistrationModel psRegistrationModel) {
        String tmpSecret = SecretProvider.getSecret();

        String secretRandomKey = getOrCreateSecretRandomKey();
        String academy = tmpSecret == null ? "" : getSecretRandomValue(tmpSecret, secretRandomKey);

        List<PSRegistrationModel> psRegistrationModels = loadRemotePlayProfilePreferences();
        psRegistrationModels.add(psRegistrationModel);

        SharedPreferences.Editor editor = preferences.edit();

        String encryptedValue = encrypt(gson.toJson(psRegistrationModels), academy);

        // The index and the ciphertext are committed together only when encryption succeeded.
        // Otherwise the editor is never applied, and neither value changes.
        if (psRegistrationModels.size() > 0)
            editor.putInt(SELECTED_PS4_PROFILE_INDEX, psRegistrationModels.size() - 1);

        if (encryptedValue != null) {
            editor.putString(PS4_PROFILES, encryptedValue);
            editor.apply();
        }
    }

    /**
     * Checks the index against the number of profiles currently stored. Out-of-range values are
     * dropped silently.
     */
    public void saveSelectedPSProfileIndex(int index) {
        List<PSRegistrationModel> psRegistrationModels = loadRemotePlayProfilePreferences();

        if (index < 0 || index >= psRegistrationModels.size())
            return;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SELECTED_PS4_PROFILE_INDEX, index);
        editor.apply();
    }

    public void saveStreamingSelectionMode(StreamingSelectionMode selectionMode) {
        SharedPreferences.Editor editor = preferences.edit();
        // Stored by toString and read back in populateStreamingSelectionMode by valueOf, so the
        // two must agree on the constant's name.
        editor.putString(STREAMING_SELECTION_MODE, selectionMode.toString());
        editor.apply();

        this.streamingSelectionMode = selectionMode;
    }

    public void setOpeningCounter(int openingCounter) {
        // Only values below 4 are stored. For example, setting 3 saves 3, while a later 4 is
        // ignored and the counter stays at 3.
        if (openingCounter < 4) {
            applicationInfoModel.setOpenedCounter(openingCounter);

            SharedPreferences.Editor editor = preferences.edit();

            editor.putInt(OPENED_COUNTER, openingCounter);
            editor.apply();
        }
    }
}
