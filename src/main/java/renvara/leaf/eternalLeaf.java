/*
 * Keeps leaf blocks from decaying by cancelling each LeavesDecayEvent while a single boolean flag
 * is set. At enable time the flag is loaded from plugins/eternalLeaf/settings.txt, whose third
 * entry holds "SartValue=<true|false>". If that file is absent or yields an empty list, a fresh
 * file holding the current default is written instead. Players with the matching permission flip
 * the flag with "/leaf enable" or "/leaf disable", and each change rewrites that third entry so
 * the choice survives restarts. The flag is the only state the event handler, command handler and
 * settings loader share.
 */
package renvara.leaf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class eternalLeaf extends JavaPlugin implements Listener{

	private static final Logger log = Logger.getLogger("Minecraft");

	@SuppressWarnings("unused")
	private final HashMap<Player, Boolean> debugees = new HashMap<Player, Boolean>();

	static String maindir = "plugins/eternalLeaf/";
	static File settingsFile = new File(maindir + "settings.txt");

	/**
	 * Default true is what gets written into a newly created settings file; otherwise
	 * setUpSettings overwrites it with the value read from disk.
	 */
	private boolean blocks = true;
	long time = 0;
	Block tb;
	BlockFace dire;
	Plugin plugin = this;
	boolean stick;
	private LinkedList blockList = new LinkedList();



	public void onDisable() {
		log.info("eternalLeaf was disabled!");
	}

	public void onEnable() {
		// The directory must exist before setUpSettings runs, since createNewFile throws
		// IOException when the parent folder is missing.
		new File(maindir).mkdir();
		setUpSettings();
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager();
		PluginDescriptionFile pdfFile = getDescription();
		System.out.println(pdfFile.getName() + " version " + pdfFile.getVersion() + " is enabled!");
	}

	/**
	 * Returning false (a label other than "leaf", or anything but a single "enable" or "disable"
	 * argument) lets Bukkit show the command's usage text; every handled case returns true,
	 * including permission denials.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage("Only players can do that!");
			return true;
		}
		Player player = (Player)sender;
		player.getLocation();
		player.getWorld();
		if (label.equals("leaf")) {
			if((args.length == 1 && args[0].equals("enable"))){
				if(!player.hasPermission("eLeaf.enable")){
					badMsg("You do not have the permissions to do that", player);
				}
				else{
					if(blocks){
						badMsg("Its already enabled!", player);
					}
					else{
						blocks = true;
						Settings set = new Settings();
						LinkedList list = set.listFromString(Settings.getContents(settingsFile));
						// Index 2 is the third entry, the same one setUpSettings parses, so the
						// number of header lines above it must stay the same.
						list.set(2, "SartValue=" + blocks);
						try {
							Settings.setContents(settingsFile, set.stringFromList(list));
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						goodMsg("Leafs will stay now!", player);
					}
				}
				return true;
			}
			if((args.length == 1 && args[0].equals("disable"))){
				if(!player.hasPermission("eLeaf.disable")){
					badMsg("You do not have the permissions to do that", player);
				}
				else{
					if(blocks){
						blocks = false;
						Settings set = new Settings();
						LinkedList list = set.listFromString(Settings.getContents(settingsFile));
						list.set(2, "SartValue=" + blocks);
						try {
							Settings.setContents(settingsFile, set.stringFromList(list));
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						goodMsg("Leafs will no longer stay!", player);
					}
					else{
						badMsg("Its already disabled!", player);
					}
				}
				return true;
			}
		}
		return false;
	}

	@EventHandler
	public void onLeafBreakeEvent(LeavesDecayEvent event) {
		// No world or location check is made, so while the flag is set every decay event this
		// listener receives is cancelled.
		if(blocks){
			event.setCancelled(true);
		}
	}

	private void setUpSettings(){
		PluginDescriptionFile pdfFile = getDescription();
		if (!(settingsFile.exists()) || new Settings().listFromString(Settings.getContents(settingsFile)).isEmpty() ){
			try {
				settingsFile.createNewFile();
				Settings set = new Settings();
				LinkedList list = new LinkedList();
				list.add("# " + pdfFile.getName() + " " + pdfFile.getVersion() + " settings file #");
				list.add("---General settings---");
				list.add("SartValue=" + blocks);
				Settings.setContents(settingsFile, set.stringFromList(list));
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		else{
			Settings set = new Settings();
			LinkedList list = set.listFromString(Settings.getContents(settingsFile));
			// "SartValue=false" splits into ["SartValue", "false"], giving false;
			// Boolean.parseBoolean also yields false for any text other than "true" ignoring case.
			blocks = Boolean.parseBoolean(((String) list.get(2)).split("=")[1]);
		}

	}

	public void goodMsg(String string, Player player){
		// All three message helpers share the dark green "<eternalLeaf>" tag and differ only in
		// the colour of the body text.
		String out = ChatColor.DARK_GREEN+"<eternalLeaf> "+ChatColor.GREEN+string;
		ChatFixUtil.sendMessage(player, out);
	}

	public void badMsg(String string, Player player){
		String out = ChatColor.DARK_GREEN+"<eternalLeaf> "+ChatColor.DARK_RED+string;
		ChatFixUtil.sendMessage(player, out);
	}

	public void infoMsg(String string, Player player){
		String out = ChatColor.DARK_GREEN+"<eternalLeaf> "+ChatColor.GRAY+string;
		ChatFixUtil.sendMessage(player, out);
	}
}
