/*
 * Stand-in for the bird, the BLE device that the app pilots (no real bird exists here), for the tests and the
 * start command. It works over Robolectric's Bluetooth shadows: it advertises to the app's active LE scans,
 * accepts the GATT connection, exposes the services and characteristics of its model, and answers the frames the
 * app writes as the app's protocol expects, computing each reply from what was written. After a reboot request
 * it comes back as its OTA loader at its address + 1, takes a firmware image, and then comes back at its own
 * address with the image's version.
 */
package bird;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

public final class StandInBird {
	/** The bird models; an XFLY has the command, reply, flight-data and OTA characteristics. */
	public enum Model { METABIRD, XFLY }

	private static final String SIG = "-0000-1000-8000-00805F9B34FB";
	private static final String B1 = "-CC7A-482A-984A-7F2ED5B3E58F";
	private static final String B2 = "-8E22-4541-9D4C-21EDAE82ED19";
	public static final UUID JOYSTICK_SERVICE = uuid("ACC0", SIG);
	public static final UUID JOYSTICK = uuid("ACC1", SIG);
	public static final UUID REBOOT = uuid("FE11", SIG);
	public static final UUID BATTERY_SERVICE = uuid("180F", SIG);
	public static final UUID BATTERY = uuid("2A19", SIG);
	public static final UUID CCCD = uuid("2902", SIG);
	public static final UUID COMMAND_SERVICE = uuid("7770", SIG);
	public static final UUID COMMAND = uuid("7771", B2);
	public static final UUID REPLY = uuid("7772", B2);
	public static final UUID DATA_SERVICE = uuid("DDD0", B1);
	public static final UUID DATA = uuid("DDD1", B2);
	public static final UUID OTA_SERVICE = uuid("FE20", B1);
	public static final UUID OTA_CONTROL = uuid("FE22", B2);
	public static final UUID OTA_STATUS = uuid("FE23", B2);
	public static final UUID OTA_DATA = uuid("FE24", B2);

	/** Delay of a reply after the write that asks for it, and between advertisements. */
	private static final long REPLY_MS = 20;
	private static final long ADVERTISING_MS = 100;
	private static final long REBOOT_MS = 1500;

	private final String address;
	private final Model model;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable advertising = this::advertise;

	public int battery = 80;
	public int rssi = -55;
	public byte[] firmwareVersion = {3, 0, 0};
	public byte[] hardwareVersion = {1, 2, 0};
	public byte[] id = {0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC, (byte) 0xDE, (byte) 0xF0, 0x01, 0x23, 0x45, 0x67};
	public byte[] manufactured = {15, 6, 24};
	public int keyIndex = 42;
	/** The pilot-assist settings by id: 51 straight flight on, 52 anti-fall on, 53 anti-fall force, 55 test value, 56 correction force; 0C LED, 0D buzzer. */
	public final Map<Integer, Integer> settings = new LinkedHashMap<>();

	private boolean powered;
	private boolean loader;
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private final Map<UUID, BluetoothGattCharacteristic> characteristics = new LinkedHashMap<>();
	private final Set<UUID> notifying = new HashSet<>();
	private final Set<Integer> silenced = new HashSet<>();
	private final List<byte[]> commands = new ArrayList<>();
	private byte[] joystick;
	private byte[] encryptedChallenge;
	private boolean authenticated;
	private boolean recording;
	private int calibrationStep;
	private ByteArrayOutputStream image;

	public StandInBird(String address, Model model) {
		this.address = address;
		this.model = model;
		settings.put(0x51, 1);
		settings.put(0x52, 1);
		settings.put(0x53, 50);
		settings.put(0x55, 0);
		settings.put(0x56, 40);
		settings.put(0x0C, 0);
		settings.put(0x0D, 0);
	}

	private static UUID uuid(String shortId, String base) {
		return UUID.fromString("0000" + shortId + base);
	}

	// ---------------------------------------------------------------- what tests and the start command use

	/** Switches the bird on: it advertises until a GATT connection is made. */
	public void powerOn() {
		powered = true;
		handler.removeCallbacks(advertising);
		handler.post(advertising);
	}

	/** Switches the bird off: it stops advertising and drops its connection. */
	public void powerOff() {
		powered = false;
		handler.removeCallbacks(advertising);
		dropConnection();
	}

	public String address() {
		return loader ? loaderAddress() : address;
	}

	public boolean isConnected() {
		return gatt != null;
	}

	public boolean isLoader() {
		return loader;
	}

	/** The last two joystick bytes written to ACC1 (direction, power), or null before the first. */
	public byte[] joystick() {
		return joystick == null ? null : joystick.clone();
	}

	/** Every frame written to the command characteristic, oldest first. */
	public List<byte[]> commands() {
		return new ArrayList<>(commands);
	}

	public boolean isAuthenticated() {
		return authenticated;
	}

	public boolean isRecording() {
		return recording;
	}

	/** Frames whose first byte (or, for F1/F2 requests, whose asked value) is given here get no reply. */
	public void silence(int firstByte) {
		silenced.add(firstByte & 0xFF);
	}

	/** A new battery level, notified when the app listens to it. */
	public void setBattery(int percent) {
		battery = percent;
		BluetoothGattCharacteristic level = characteristics.get(BATTERY);
		if (level != null) {
			level.setValue(new byte[] {(byte) percent});
			notifyApp(BATTERY, new byte[] {(byte) percent});
		}
	}

	public void setRssi(int value) {
		rssi = value;
		if (gatt != null) {
			((ShadowBluetoothGatt) Shadow.extract(gatt)).setRssi(value);
		}
	}

	// ---------------------------------------------------------------- advertising and connection

	private String loaderAddress() {
		int last = Integer.parseInt(address.substring(address.length() - 2), 16);
		return address.substring(0, address.length() - 2) + String.format("%02X", (last + 1) & 0xFF);
	}

	private BluetoothAdapter adapter() {
		Context context = RuntimeEnvironment.getApplication();
		return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
	}

	private BluetoothDevice device() {
		BluetoothDevice device = adapter().getRemoteDevice(address());
		ShadowBluetoothDevice shadow = Shadow.extract(device);
		shadow.setName(model == Model.XFLY ? "XFLY" : "METABIRD");
		shadow.setGattConnectionInterceptor(this::accept);
		return device;
	}

	/** One advertisement to every active scan whose filters it matches; while connected, it watches for the app closing its link. */
	private void advertise() {
		if (gatt != null && ((ShadowBluetoothGatt) Shadow.extract(gatt)).isClosed()) {
			gatt = null; // the app closed its link (close() without disconnect()): the link drops as on the air
			notifying.clear();
			recording = false;
		}
		if (!powered) {
			return;
		}
		if (gatt != null) {
			handler.postDelayed(advertising, ADVERTISING_MS);
			return;
		}
		ScanResult result = new ScanResult(device(), ScanRecord.parseFromBytes(advertisement()), rssi,
				SystemClock.elapsedRealtimeNanos());
		BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
		if (scanner != null) {
			ShadowBluetoothLeScanner shadow = Shadow.extract(scanner);
			for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(shadow.getActiveScans())) {
				ScanCallback callback = scan.scanCallback();
				if (callback != null && matches(scan.scanFilters(), result)) {
					callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
				}
			}
		}
		handler.postDelayed(advertising, ADVERTISING_MS);
	}

	private static boolean matches(List<ScanFilter> filters, ScanResult result) {
		if (filters.isEmpty()) {
			return true;
		}
		for (ScanFilter filter : filters) {
			if (filter.matches(result)) {
				return true;
			}
		}
		return false;
	}

	/** Flags, the complete local name and the 16-bit service list (ACC0, or FE20's short id for the loader). */
	private byte[] advertisement() {
		byte[] name = (model == Model.XFLY || loader ? "XFLY" : "METABIRD").getBytes(StandardCharsets.US_ASCII);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(2);
		out.write(0x01);
		out.write(0x06);
		out.write(name.length + 1);
		out.write(0x09);
		out.write(name, 0, name.length);
		if (!loader) {
			out.write(3);
			out.write(0x03);
			out.write(0xC0);
			out.write(0xAC);
		}
		return out.toByteArray();
	}

	/** Called by Robolectric when the app connects to this bird's device. */
	private void accept(BluetoothGatt connection) {
		if (!powered || gatt != null) {
			return;
		}
		ShadowBluetoothGatt shadow = Shadow.extract(connection);
		app = shadow.getGattCallback();
		gatt = connection;
		characteristics.clear();
		notifying.clear();
		for (BluetoothGattService service : services()) {
			shadow.addDiscoverableService(service);
			for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
				characteristics.put(characteristic.getUuid(), characteristic);
				shadow.allowCharacteristicNotification(characteristic);
			}
		}
		shadow.setRssi(rssi);
		shadow.setGattCallback(new Link());
		handler.removeCallbacks(advertising);
		handler.post(() -> shadow.notifyConnection(address()));
		handler.postDelayed(advertising, ADVERTISING_MS);
	}

	private void dropConnection() {
		if (gatt != null) {
			BluetoothGatt connection = gatt;
			((ShadowBluetoothGatt) Shadow.extract(connection)).notifyDisconnection(address());
			gatt = null;
		}
		notifying.clear();
		recording = false;
	}

	private List<BluetoothGattService> services() {
		List<BluetoothGattService> services = new ArrayList<>();
		BluetoothGattService battery = new BluetoothGattService(BATTERY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic level = characteristic(BATTERY, BluetoothGattCharacteristic.PROPERTY_READ
				| BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		level.setValue(new byte[] {(byte) this.battery});
		battery.addCharacteristic(level);
		services.add(battery);
		if (loader) {
			BluetoothGattService ota = new BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
			ota.addCharacteristic(characteristic(OTA_CONTROL, BluetoothGattCharacteristic.PROPERTY_WRITE));
			ota.addCharacteristic(characteristic(OTA_STATUS, BluetoothGattCharacteristic.PROPERTY_INDICATE));
			ota.addCharacteristic(characteristic(OTA_DATA, BluetoothGattCharacteristic.PROPERTY_WRITE));
			services.add(ota);
			return services;
		}
		BluetoothGattService joystickService = new BluetoothGattService(JOYSTICK_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		joystickService.addCharacteristic(characteristic(JOYSTICK, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE));
		services.add(joystickService);
		if (model == Model.XFLY) {
			joystickService.addCharacteristic(characteristic(REBOOT, BluetoothGattCharacteristic.PROPERTY_WRITE));
			BluetoothGattService command = new BluetoothGattService(COMMAND_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
			command.addCharacteristic(characteristic(COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE));
			command.addCharacteristic(characteristic(REPLY, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
			services.add(command);
			BluetoothGattService data = new BluetoothGattService(DATA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
			data.addCharacteristic(characteristic(DATA, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
			services.add(data);
		}
		return services;
	}

	private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
		BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
				BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
		if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
			characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
					BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		}
		return characteristic;
	}

	/** A notification (or indication) to the app, as the framework delivers it, when the app enabled it. */
	private void notifyApp(UUID uuid, byte[] value) {
		BluetoothGattCharacteristic characteristic = characteristics.get(uuid);
		if (gatt == null || characteristic == null || !notifying.contains(uuid)) {
			return;
		}
		BluetoothGatt connection = gatt;
		handler.postDelayed(() -> {
			if (gatt == connection) {
				characteristic.setValue(value);
				app.onCharacteristicChanged(connection, characteristic, value);
			}
		}, REPLY_MS);
	}

	private void reply(byte[] value) {
		notifyApp(REPLY, value);
	}

	// ---------------------------------------------------------------- the protocol

	private void written(UUID uuid, byte[] value) {
		if (JOYSTICK.equals(uuid)) {
			joystick = value;
		} else if (COMMAND.equals(uuid)) {
			commands.add(value);
			command(value);
		} else if (REBOOT.equals(uuid)) {
			if (value.length == 3 && value[0] == 0x01 && value[1] == 0x0E && value[2] == (byte) 0xFF) {
				handler.postDelayed(() -> reboot(true), REPLY_MS);
			}
		} else if (OTA_CONTROL.equals(uuid)) {
			loaderControl(value);
		} else if (OTA_DATA.equals(uuid) && image != null) {
			image.write(value, 0, value.length);
		}
	}

	private void command(byte[] frame) {
		if (frame.length == 0 || silenced.contains(frame[0] & 0xFF)) {
			return;
		}
		int kind = frame[0] & 0xFF;
		switch (kind) {
			case 0xF8: // one setting: the reply is the id and the value as set
				if (frame.length >= 3) {
					set(frame[1] & 0xFF, frame[2]);
					reply(new byte[] {frame[1], (byte) (int) settings.get(frame[1] & 0xFF)});
				}
				break;
			case 0xF9: { // n settings: the reply is F3 and the frame as set
				int count = frame.length > 1 ? frame[1] & 0xFF : 0;
				if (frame.length < 2 + 2 * count) {
					return;
				}
				int pairs = (frame.length - 2) / 2; // the flight-data frame counts 2 and carries 3 pairs (21, E0, 20)
				byte[] echo = new byte[2 + 2 * pairs];
				echo[0] = (byte) 0xF3;
				echo[1] = (byte) count;
				for (int i = 0; i < pairs; i++) {
					int setting = frame[2 + 2 * i] & 0xFF;
					set(setting, frame[3 + 2 * i]);
					echo[2 + 2 * i] = (byte) setting;
					echo[3 + 2 * i] = (byte) (int) settings.getOrDefault(setting, (int) frame[3 + 2 * i]);
				}
				reply(echo);
				break;
			}
			case 0xF3: { // status query: each asked id followed by its value
				int count = frame.length > 1 ? frame[1] & 0xFF : 0;
				if (frame.length < 2 + count) {
					return;
				}
				byte[] status = new byte[2 + 2 * count];
				status[0] = (byte) 0xF3;
				status[1] = (byte) count;
				for (int i = 0; i < count; i++) {
					int setting = frame[2 + i] & 0xFF;
					status[2 + 2 * i] = (byte) setting;
					status[3 + 2 * i] = (byte) (int) settings.getOrDefault(setting, 0);
				}
				reply(status);
				break;
			}
			case 0xF1:
			case 0xF2:
			case 0xFE:
			case 0xFF:
				if (frame.length >= 2 && !silenced.contains(frame[1] & 0xFF)) {
					information(frame[1]);
				}
				break;
			case 0xFC: // the challenge, encrypted with the key of this bird's key index
				if (frame.length == 17) {
					encryptedChallenge = Arrays.copyOfRange(frame, 1, 17);
				}
				break;
			case 0xFD: // the plain challenge: it must encrypt to what came with FC
				if (frame.length == 17 && encryptedChallenge != null) {
					authenticated = Arrays.equals(encrypt(Arrays.copyOfRange(frame, 1, 17)), encryptedChallenge);
					encryptedChallenge = null;
					reply(new byte[] {(byte) 0xFA, (byte) (authenticated ? 1 : 0)});
				}
				break;
			case 0x00: // calibration with today's date: 00 0C dd mm yy
				if (frame.length == 5 && frame[1] == 0x0C && validDate(frame[2], frame[3], frame[4])) {
					calibrationStep = 0;
					calibrate();
				}
				break;
			default:
				break;
		}
	}

	private void set(int setting, byte value) {
		if (setting == 0x21 || setting == 0xE0) {
			return;
		}
		if (setting == 0x20) { // flight-data recording on or off
			boolean start = value != 0;
			if (start && !recording) {
				recording = true;
				handler.postDelayed(this::flightData, 100);
			}
			recording = start;
		}
		settings.put(setting, (int) value);
	}

	/** The bird's information, asked with F1/F2 and one of A1 (firmware), C1 (hardware), A0 (id), A2 (date), FB (key index). */
	private void information(byte asked) {
		switch (asked & 0xFF) {
			case 0xA1:
				reply(new byte[] {asked, 0, firmwareVersion[0], firmwareVersion[1], firmwareVersion[2]});
				break;
			case 0xC1:
				reply(new byte[] {asked, 0, hardwareVersion[0], hardwareVersion[1], hardwareVersion[2]});
				break;
			case 0xA0: {
				byte[] value = new byte[13];
				value[0] = asked;
				System.arraycopy(id, 0, value, 1, 12);
				reply(value);
				break;
			}
			case 0xA2:
				reply(new byte[] {asked, 0, manufactured[0], manufactured[1], manufactured[2]});
				break;
			case 0xFB:
				reply(new byte[] {asked, (byte) keyIndex});
				break;
			default:
				break;
		}
	}

	/** AES-128/ECB of one block with the key of this bird's key index, derived as the app derives it. */
	private byte[] encrypt(byte[] block) {
		long[] keyParts = new long[8];
		int low = keyIndex % 10;
		int high = (keyIndex - low) / 10;
		int lowShift = (low >= 8 ? 5 : low) * 4;
		int highShift = (high >= 8 ? 7 : high) * 4;
		int[] words = {
				(int) ((keyParts[0] >>> lowShift) + (keyParts[2] << (32 - lowShift))),
				(int) ((keyParts[6] >>> highShift) + (keyParts[7] << (32 - highShift))),
				(int) ((keyParts[1] >>> lowShift) + (keyParts[3] << (32 - lowShift))),
				(int) ((keyParts[5] >>> highShift) + (keyParts[4] << (32 - highShift)))};
		byte[] key = new byte[16];
		for (int i = 0; i < 16; i++) {
			key[i] = (byte) (words[i / 4] >>> (24 - 8 * (i % 4)));
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			return cipher.doFinal(block);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Three big-endian int16 (elapsed ms, two sensor values) every 100 ms while recording. */
	private void flightData() {
		if (!recording || gatt == null) {
			return;
		}
		long time = SystemClock.uptimeMillis() & 0xFFFF;
		int pitch = joystick == null ? 0 : joystick[0] - 50;
		int power = joystick == null ? 0 : joystick[1] & 0xFF;
		notifyApp(DATA, new byte[] {(byte) (time >> 8), (byte) time, (byte) (pitch >> 8), (byte) pitch,
				(byte) (power >> 8), (byte) power});
		handler.postDelayed(this::flightData, 100);
	}

	private static boolean validDate(byte day, byte month, byte year) {
		Calendar calendar = Calendar.getInstance();
		calendar.setLenient(false);
		calendar.set(2000 + year, month - 1, day);
		try {
			calendar.getTime();
			return day > 0 && month > 0;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/** Calibration: step 1 (3 s), step 2 (5 s), steps 3 to 6 (1 s each), then the end (0C 06 ..). */
	private void calibrate() {
		if (gatt == null) {
			return;
		}
		calibrationStep++;
		if (calibrationStep > 6) {
			reply(new byte[] {0x0C, 0x06, 0x00});
			return;
		}
		reply(new byte[] {0x0C, 0x00, (byte) calibrationStep});
		handler.postDelayed(this::calibrate, calibrationStep == 1 ? 3000 : calibrationStep == 2 ? 5000 : 1000);
	}

	/** Drops the connection and comes back, as the OTA loader at address + 1 or as itself. */
	private void reboot(boolean toLoader) {
		dropConnection();
		loader = toLoader;
		handler.removeCallbacks(advertising);
		handler.postDelayed(advertising, REBOOT_MS);
	}

	/** FE22: 02 00 70 00 starts an image at 0x7000, 07 00 70 00 ends it; the status (FE23) tells the result. */
	private void loaderControl(byte[] value) {
		if (value.length != 4 || value[1] != 0x00 || value[2] != 0x70 || value[3] != 0x00) {
			return;
		}
		if (value[0] == 0x02) {
			image = new ByteArrayOutputStream();
		} else if (value[0] == 0x07 && image != null) {
			byte[] received = image.toByteArray();
			image = null;
			boolean valid = received.length >= 339;
			notifyApp(OTA_STATUS, new byte[] {(byte) (valid ? 1 : 0)});
			if (valid) {
				firmwareVersion = new byte[] {received[338], received[337], received[336]};
				handler.postDelayed(() -> reboot(false), 200);
			}
		}
	}

	/** Relays Robolectric's calls to the app's callback as the framework would (later, on the main thread), and takes in what the app writes. */
	private final class Link extends BluetoothGattCallback {
		@Override
		public void onConnectionStateChange(BluetoothGatt connection, int status, int newState) {
			if (newState == BluetoothProfile.STATE_DISCONNECTED && connection == gatt) {
				gatt = null;
				notifying.clear();
				recording = false;
				if (powered) {
					handler.removeCallbacks(advertising);
					handler.postDelayed(advertising, ADVERTISING_MS);
				}
			}
			BluetoothGattCallback target = app;
			handler.post(() -> target.onConnectionStateChange(connection, status, newState));
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt connection, int status) {
			handler.post(() -> app.onServicesDiscovered(connection, status));
		}

		@Override
		public void onMtuChanged(BluetoothGatt connection, int mtu, int status) {
			handler.post(() -> app.onMtuChanged(connection, mtu, status));
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt connection, int value, int status) {
			handler.post(() -> app.onReadRemoteRssi(connection, value, status));
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt connection, BluetoothGattCharacteristic characteristic, int status) {
			byte[] value = characteristic.getValue();
			handler.post(() -> app.onCharacteristicRead(connection, characteristic, value, status));
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt connection, BluetoothGattCharacteristic characteristic, int status) {
			byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
			handler.post(() -> app.onCharacteristicWrite(connection, characteristic, status));
			written(characteristic.getUuid(), value);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt connection, BluetoothGattDescriptor descriptor, int status) {
			byte[] value = descriptor.getValue();
			UUID uuid = descriptor.getCharacteristic().getUuid();
			if (CCCD.equals(descriptor.getUuid()) && value != null && value.length > 0) {
				if (value[0] != 0) {
					notifying.add(uuid);
				} else {
					notifying.remove(uuid);
				}
			}
			handler.post(() -> app.onDescriptorWrite(connection, descriptor, status));
		}
	}
}
