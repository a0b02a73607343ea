// Stand-in for the Minecraft server and its Bukkit API (stubs/): own code, not Bukkit's or the game's.
// It plays the host's part for one plugin: loads its jar, enables it and performs console lines from
// standard input ("console <command>", "wait <seconds>", "<name> join|quit|/<command>|move|tp|hit|void|die|
// hunger|give|effect|inv"), printing what the players and the console receive. See ../shared/STANDIN.md.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {

	private final World world = () -> "world";
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Set<String> defaultPermissions = new HashSet<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final BlockingQueue<Runnable> mainThread = new LinkedBlockingQueue<>();
	private final ScheduledExecutorService async = Executors.newScheduledThreadPool(8, runnable -> {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		return thread;
	});
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			print("console", message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};
	private JavaPlugin plugin;

	/** Starts the server with the plugin jar (or classes folder) named by the argument. */
	public static void main(String[] args) throws Exception {
		new StandInServer().run(new File(args[0]));
	}

	@SuppressWarnings("unchecked")
	private void run(File jar) throws Exception {
		Bukkit.setServer(this);
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		for (Object name : ((Map<Object, Object>) description.getOrDefault("commands", new HashMap<>())).keySet()) {
			commands.put(name.toString(), new PluginCommand());
		}
		((Map<Object, Map<String, Object>>) description.getOrDefault("permissions", new HashMap<>())).forEach((name, permission) -> {
			if (Boolean.TRUE.equals(permission.get("default"))) {
				defaultPermissions.add(name.toString());
			}
		});
		File dataFolder = new File("plugins", description.get("name").toString());
		dataFolder.mkdirs();
		plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.init(dataFolder);
		plugin.onEnable();

		Thread reader = new Thread(this::readConsole);
		reader.setDaemon(true);
		reader.start();
		while (true) {
			Runnable next = mainThread.take();
			try {
				next.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	/** Reads standard input, handing each line to the main thread; "wait" pauses the reading itself. */
	private void readConsole() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
			for (String line; (line = in.readLine()) != null;) {
				String trimmed = line.trim();
				if (trimmed.startsWith("wait ")) {
					Thread.sleep((long) (Double.parseDouble(trimmed.substring(5)) * 1000));
				} else if (!trimmed.isEmpty()) {
					mainThread.add(() -> perform(trimmed));
				}
			}
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
		mainThread.add(this::shutdown);
	}

	private void perform(String line) {
		String[] words = line.split("\\s+");
		if (words[0].equals("console")) {
			dispatchCommand(console, line.substring(line.indexOf(' ') + 1));
			return;
		}
		if (words[1].equals("join")) {
			players.put(words[0], new StandInPlayer(words[0]));
			return;
		}
		StandInPlayer player = players.get(words[0]);
		if (words[1].startsWith("/")) {
			String command = line.substring(line.indexOf('/'));
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, command);
			callEvent(event);
			if (!event.isCancelled()) {
				execute(player, command.substring(1));
			}
			return;
		}
		switch (words[1]) {
		case "quit":
			callEvent(new PlayerQuitEvent(player));
			player.online = false;
			break;
		case "move":
			Location from = player.location;
			PlayerMoveEvent move = new PlayerMoveEvent(player, from.clone());
			callEvent(move);
			// a teleport by a listener during the event wins over the move
			if (!move.isCancelled() && player.location == from) {
				player.moveTo(location(words, from));
			}
			break;
		case "tp":
			player.teleport(location(words, player.location), TeleportCause.COMMAND);
			break;
		case "hit":
			StandInPlayer victim = players.get(words[2]);
			damage(victim, new EntityDamageByEntityEvent(player, victim, DamageCause.ENTITY_ATTACK, 1));
			break;
		case "void":
			damage(player, new EntityDamageEvent(player, DamageCause.VOID, 4));
			break;
		case "die":
			callEvent(new PlayerDeathEvent(player));
			break;
		case "hunger":
			FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(player, player.food - 1);
			callEvent(hunger);
			if (!hunger.isCancelled()) {
				player.setFoodLevel(hunger.getFoodLevel());
			}
			break;
		case "give":
			ItemStack[] contents = player.inventory.getContents();
			contents[Arrays.asList(contents).indexOf(null)] = new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3]));
			player.inventory.setContents(contents);
			break;
		case "effect":
			player.addPotionEffect(new PotionEffect(PotionEffectType.valueOf(words[2]), 600, 0));
			break;
		case "inv":
			print(player.name, "inventory: " + describe(player.inventory.getContents()) + " | armour: "
					+ describe(player.inventory.getArmorContents()) + " | effects: " + player.effects.keySet());
			break;
		default:
			System.out.println("Unknown line: " + line);
		}
	}

	/** The location in words[2..4], with the yaw and pitch of words[5..6] or of the given location. */
	private Location location(String[] words, Location base) {
		boolean turned = words.length > 6;
		return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
				turned ? Float.parseFloat(words[5]) : base.getYaw(), turned ? Float.parseFloat(words[6]) : base.getPitch());
	}

	private void damage(StandInPlayer player, EntityDamageEvent event) {
		callEvent(event);
		if (!event.isCancelled()) {
			print(player.name, "damage " + format(event.getDamage()));
		}
	}

	private static String describe(ItemStack[] items) {
		return Arrays.stream(items).filter(item -> item != null && item.getType() != Material.AIR)
				.map(item -> item.getType() + " x" + item.getAmount()).collect(Collectors.toList()).toString();
	}

	private static String format(double number) {
		return new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(number + 0.0);
	}

	/** Prints each line of a message the way it reaches its receiver, colour codes left out. */
	private static void print(String receiver, String message) {
		for (String line : message.split("\n")) {
			System.out.println("[" + receiver + "] " + line.replaceAll("\u00A7.", ""));
		}
	}

	private void shutdown() {
		plugin.onDisable();
		System.out.flush();
		System.exit(0);
	}

	private boolean execute(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// Only the exact names listed under commands in plugin.yml resolve here, while Bukkit also
		// accepts aliases and the plugin-name prefix.
		PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command: " + commandLine);
			return false;
		}
		try {
			// Unlike Bukkit, nothing checks the command's permission first, and a false result
			// sends the sender no usage message.
			return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}

	private void callEvent(Object event) {
		List<Handler> called;
		synchronized (handlers) {
			called = new ArrayList<>(handlers);
		}
		for (Handler handler : called) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		synchronized (handlers) {
			// Only public methods, inherited ones included, are found here, whereas Bukkit also
			// registers the listener class's own non-public handlers.
			for (Method method : listener.getClass().getMethods()) {
				EventHandler annotation = method.getAnnotation(EventHandler.class);
				if (annotation != null && method.getParameterCount() == 1) {
					handlers.add(new Handler(listener, method, annotation.priority().ordinal()));
				}
			}
			handlers.sort(Comparator.comparingInt(handler -> handler.priority));
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		if (sender != console) {
			return execute(sender, commandLine);
		}
		System.out.println("> " + commandLine);
		String[] words = commandLine.split(" ");
		// Of Bukkit's built-in commands only stop and op exist here, and op reaches only players
		// who have joined.
		if (words[0].equals("stop")) {
			shutdown();
		} else if (words[0].equals("op") && players.containsKey(words[1])) {
			players.get(words[1]).op = true;
		} else {
			return execute(sender, commandLine);
		}
		return true;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values().stream().filter(player -> player.online).collect(Collectors.toList());
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public World getWorld(String name) {
		// Only the one world named world exists here, whereas Bukkit returns any loaded world by
		// its name.
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		AtomicBoolean cancelled = new AtomicBoolean();
		mainThread.add(() -> {
			if (!cancelled.get()) {
				task.run();
			}
		});
		return () -> cancelled.set(true);
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		AtomicBoolean cancelled = new AtomicBoolean();
		// Ticks become wall-clock time at 50 ms each rather than being counted on a tick loop as
		// Bukkit does.
		Future<?> future = async.schedule(() -> mainThread.add(() -> {
			if (!cancelled.get()) {
				task.run();
			}
		}), delay * 50, TimeUnit.MILLISECONDS);
		return () -> {
			cancelled.set(true);
			future.cancel(false);
		};
	}

	@Override
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return runTaskLaterAsynchronously(plugin, task, 0);
	}

	@Override
	public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
		Future<?> future = async.schedule(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}, delay * 50, TimeUnit.MILLISECONDS);
		return () -> future.cancel(false);
	}

	private static final class Handler {
		private final Listener listener;
		private final Method method;
		private final int priority;

		private Handler(Listener listener, Method method, int priority) {
			this.listener = listener;
			this.method = method;
			this.priority = priority;
		}
	}

	private final class StandInPlayer implements Player {
		private final String name;
		private final PlayerInventory inventory = new PlayerInventory();
		private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
		private volatile Location location = new Location(world, 0, 64, 0, 0, 0);
		private volatile boolean online = true;
		private volatile boolean op;
		private int food = 20;

		private StandInPlayer(String name) {
			this.name = name;
		}

		private void moveTo(Location to) {
			location = to.clone();
			print(name, "at " + to.getWorld().getName() + " " + format(to.getX()) + " " + format(to.getY()) + " " + format(to.getZ()));
		}

		@Override
		public boolean teleport(Location to, TeleportCause cause) {
			PlayerTeleportEvent event = new PlayerTeleportEvent(this, cause);
			callEvent(event);
			if (event.isCancelled()) {
				return false;
			}
			moveTo(to);
			return true;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean isOnline() {
			return online;
		}

		@Override
		public boolean isOp() {
			return op;
		}

		@Override
		public boolean hasPermission(String permission) {
			// Ops hold every permission here, and others hold only permissions declared with
			// default true. Bukkit also honours the false and not op defaults, which can deny an
			// op.
			return op || defaultPermissions.contains(permission);
		}

		@Override
		public void sendMessage(String message) {
			print(name, message);
		}

		@Override
		public void sendTitle(String title, String subtitle) {
			print(name, "title: " + title + " | " + subtitle);
		}

		@Override
		public void playSound(Location at, Sound sound, float volume, float pitch) {
			// Only the sound is shown, and the location, volume and pitch are ignored, unlike
			// Bukkit, which plays it at that place and strength.
			print(name, "sound: " + sound);
		}

		@Override
		public Location getLocation() {
			return location.clone();
		}

		@Override
		public void setVelocity(Vector velocity) {
			// The vector is only printed and the location stays as it was, whereas Bukkit pushes
			// the player by it.
			print(name, "velocity " + format(velocity.getX()) + " " + format(velocity.getY()) + " " + format(velocity.getZ()));
		}

		@Override
		public void setFallDistance(float distance) {
			// the stand-in world has no falling
		}

		@Override
		public void setFoodLevel(int level) {
			food = level;
			print(name, "food " + level);
		}

		@Override
		public PlayerInventory getInventory() {
			return inventory;
		}

		@Override
		public synchronized Collection<PotionEffect> getActivePotionEffects() {
			return new ArrayList<>(effects.values());
		}

		@Override
		public synchronized void removePotionEffect(PotionEffectType type) {
			effects.remove(type);
		}

		@Override
		public synchronized boolean addPotionEffect(PotionEffect effect) {
			effects.put(effect.getType(), effect);
			return true;
		}
	}
}
