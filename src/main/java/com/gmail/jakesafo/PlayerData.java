package com.gmail.jakesafo;

public class PlayerData {


	private String desc; //Player's descriptions
	
	
	//Constructor for data storage
	public PlayerData(String desc){
		this.desc = desc;
	}
	
	//Get playerData
	public String getDesc(){
		return desc;
	}
	
	//Add to description
	public void appendDesc(String addDesc){		
		// A null desc concatenates as the text "null" followed by addDesc.
		desc = this.desc + addDesc;
	}
	
	//Clear description
	public void clearDesc(){
		desc = "";
	}
	
}
