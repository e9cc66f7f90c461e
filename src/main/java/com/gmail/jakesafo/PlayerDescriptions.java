package com.gmail.jakesafo;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerDescriptions extends JavaPlugin implements Listener {
	
	private Map<String, String> descMap;	//Map that stores playerData! (Players Descriptions by name(to lower case) as value)

	//Listens for Player Click
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onDescClick(PlayerInteractEntityEvent event){
	
		Entity clickedOn = event.getRightClicked(); //Entity that was right clicked
		Player clicker = event.getPlayer(); // Player object that clicked 
		
		//If not sneaking do not get their desc
		if (!clicker.isSneaking()){
			// Only sneaking right-clicks show a description, so ordinary interactions with players
			// stay silent.
			return; 		
		}
		
		//clickedOn may not be a player
		if (clickedOn instanceof Player){		
			Player toGetDesc = (Player) clickedOn; 
			// Lower-cased to match the keys the commands write.
			String playerName = toGetDesc.getName().toLowerCase(); 
			String desc = this.descMap.get(playerName); //Gets description stored in map
			if (desc != null){
				clicker.sendMessage(desc);	//Sends description	
			}
		}
	}
	
	//Load hashmap from HD
	@SuppressWarnings("unchecked")
	public void onEnable(){
		getLogger().info("PlayerDescriptions has been enabled v1.1");
		getServer().getPluginManager().registerEvents(this, this);
		try {
			// Only a missing file, as on a first run, gives a new empty map; an unreadable
			// one stops the start, so it isn't saved over.
			this.descMap = (Map<String, String>) SLAPI.load("PlayerDescriptionsHashMap"); //Load Map
		}catch (Exception e) {
			if (new java.io.File("PlayerDescriptionsHashMap").exists()) throw new IllegalStateException(e);
			System.out.println("No PlayerDescriptionHashMap to load, is this the first time running the plugin?");
			this.descMap = new HashMap<String, String>();
		}
	}
	
	
	//Save HashMap to disk
	public void onDisable(){
		getLogger().info("PlayerDescriptions has been disabled");
		try {
			// Descriptions persist only through this save; a failure is printed and the map is
			// dropped. A map that failed to load is not saved.
			if (this.descMap != null) SLAPI.save(this.descMap, "PlayerDescriptionsHashMap"); //Save Map!
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//Handle commands
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		//Create player description
		if (cmd.getName().equalsIgnoreCase("setMyDesc")) 
		{
			if (!(sender instanceof Player)) 
			{
				sender.sendMessage("You must be a player");
				return false;
			}

			//Build description from args
			String input = "";

			for (String word: args)
			{
				// Every word gets a trailing space, so "hi there" is stored as "hi there "; no
				// arguments stores an empty string.
				input += word + " ";
			}

			String tempName = sender.getName();
			tempName = tempName.toLowerCase();

			// Replaces any earlier description for this name.
			this.descMap.put(tempName, input); //Place description in hashmap! Let's go!
			sender.sendMessage("Description set.");

			return true;	
		}
		
		 //Append to player description
		else if(cmd.getName().equalsIgnoreCase("addToDesc"))
		{
			if (!(sender instanceof Player)) 
			{
				sender.sendMessage("You must be a player");
				return false;
			}
			
			//Get player description
			String tempName = sender.getName().toLowerCase();
			
			//Check if they really have a description 
			if (this.descMap.get(tempName) == null)
			{
				sender.sendMessage("You must set a description with /setMyDesc before you add to it.");
				return false;
			}
			
			//Get New portion of description
			String input = "";

			for (String word: args)
			{
				input += word + " ";
			}
			
			//Get the original desc and append
			String desc = this.descMap.get(tempName);
			// The trailing space already on the old text separates the parts: "a " plus "b " gives
			// "a b ".
			desc += input;
			
			this.descMap.put(tempName, desc);
			sender.sendMessage("Section has been added to your description.");
			return true;
		}
		
		//Get Player description with specified name
		else if (cmd.getName().equalsIgnoreCase("getDesc")) 
		{
			//Check permissions
			if (sender.hasPermission("PlayerDescriptions.getDescriptions") == false){
				// Returning false makes Bukkit send the command's usage message.
				return false;
			}
			
			//Check if they typed a name at all
			if (args.length > 0 && args[0] != null && !args[0].isEmpty())
			{
				//Names are stored in lower case
				String tempName = args[0].toLowerCase(); 
				
				String desc = this.descMap.get(tempName); //Get Desc.
				
				//If no such user has a desc
				if (desc == null){
					sender.sendMessage("Sorry that player doesn't have a description.");
					return false;
				}
				
				// Echoes the name as typed, not its lower-cased key.
				sender.sendMessage(args[0] + "'s description is: " + desc);
				return true;
			}
			//No name was entered this is needed to avoid errors
			else
			{
				sender.sendMessage("Enter the name of the player's description that you want as a paramater.");
				return false;
			}
		}//End /getDesc
		
		//Clears Players description, if you don't enter arguments it clears your own. 
		else if (cmd.getName().equalsIgnoreCase("clearDesc"))
		{
			//Check if they are a player
			if (!(sender instanceof Player)) 
			{
				sender.sendMessage("You must be a player");
				return false;
			}
			
			//If no paramater is entered just clear there own desc
			if( args.length == 0 || args[0] == null){
				
				//Check if they have a desc to begin with
				String desc = this.descMap.get(sender.getName().toLowerCase()); 			
				if (desc == null){
					sender.sendMessage("You don't have a description yet!");
					return false;
				}
				
				//Clear description
				this.descMap.put(sender.getName().toLowerCase(), "");
				sender.sendMessage("Description Cleared");
				return true;
			}//End clear own desc
			else{ //Clearing others desc
				
				//Do they have permission?!
				if (sender.hasPermission("PlayerDescriptions.clearDescriptions") == false){ 
					sender.sendMessage("You don't have permission to clear others' descriptions!");
					return false;
				}
				
				
				//Get player description
				String desc = this.descMap.get(args[0].toLowerCase());
				
				//No such desc?
				if (desc == null){
					sender.sendMessage("That player doesn't have a description");
					return false;
				}
				
				//Clear!
				this.descMap.remove(args[0].toLowerCase());
				sender.sendMessage("Description Cleared");
				return true;
			}						
		}//End clear others desc.
		
		// Reached by unmatched command names.
		return false;

	}

}//End class PlayerDescriptions
