/*
 * Holds user options and three ten-entry high-score tables (normal, toxicity, survival) as static
 * state; load and save map them to a line-based external file. The file holds four boolean lines,
 * then a name line and a score line for each rank of each table in turn, then the last entered
 * name, and load and save must keep exactly that order. addScore only changes memory, so a save
 * call is needed to keep a new entry.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {

	public static boolean swapAxis;
	public static boolean firstTime = true;
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean hdEnabled = true;
	/**
	 * Each table is sorted highest first: index 0 is the top entry, and names and scores share
	 * indexes.
	 */
	public static int[] highscoresNormal = new int[10];
	public static int[] highscoresToxicity = new int[10];
	public static int[] highscoresSurvival = new int[10];
	/**
	 * Stays null until load fills it with placeholders.
	 */
	public static String[] highscoresNamesNormal = new String[10];
	public static String[] highscoresNamesToxicity = {
		"-----", "-----", "-----", "-----", "-----",
		"-----", "-----", "-----", "-----", "-----" };
	public static String[] highscoresNamesSurvival = {
		"-----", "-----", "-----", "-----", "-----",
		"-----", "-----", "-----", "-----", "-----" };
	public static String lastNameEntered = "Player1";
	public final static String file = ".raindrop";

	public static void setSwapAxis(boolean bool){
		swapAxis = bool;
	}
	
	public static void load() {
		// Defaults are reset before reading, so a missing or unreadable file leaves every option
		// on and every table empty; firstTime is not reset here.
		int i = 0;
		soundEnabled = true;
		musicEnabled = true;
		hdEnabled = true;

		for (i = 0; i < 10; i++) {
			highscoresNamesNormal[i] = new String("-----");
			highscoresNormal[i] = 0;
			highscoresNamesToxicity[i] = new String("-----");
			highscoresToxicity[i] = 0;
			highscoresNamesSurvival[i] = new String("-----");
			highscoresSurvival[i] = 0;
		}

		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(Gdx.files.external(file).read()));
			firstTime = Boolean.parseBoolean(in.readLine());
			soundEnabled = Boolean.parseBoolean(in.readLine());
			musicEnabled = Boolean.parseBoolean(in.readLine());
			hdEnabled = Boolean.parseBoolean(in.readLine());

			for (i = 0; i < 10; i++) {
				highscoresNamesNormal[i] = in.readLine();
				highscoresNormal[i] = Integer.parseInt(in.readLine());
			}

			for (i = 0; i < 10; i++) {
				highscoresNamesToxicity[i] = in.readLine();
				highscoresToxicity[i] = Integer.parseInt(in.readLine());
			}
			
			for (i = 0; i < 10; i++) {
				highscoresNamesSurvival[i] = in.readLine();
				highscoresSurvival[i] = Integer.parseInt(in.readLine());
			}
			
			lastNameEntered = in.readLine();
		} catch (Throwable e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static void save() {
		BufferedWriter out = null;

		try {
			out = new BufferedWriter(
					new OutputStreamWriter(Gdx.files.external(file).write(false)));
			out.write(Boolean.toString(firstTime) + "\n");
			out.write(Boolean.toString(soundEnabled) + "\n");
			out.write(Boolean.toString(musicEnabled) + "\n");
			out.write(Boolean.toString(hdEnabled) + "\n");

			for (int i = 0; i < 10; i++) {
				out.write(highscoresNamesNormal[i] + "\n");
				out.write(Integer.toString(highscoresNormal[i]) + "\n");
			}

			for (int i = 0; i < 10; i++) {
				out.write(highscoresNamesToxicity[i] + "\n");
				out.write(Integer.toString(highscoresToxicity[i]) + "\n");
			}
			
			for (int i = 0; i < 10; i++) {
				out.write(highscoresNamesSurvival[i] + "\n");
				out.write(Integer.toString(highscoresSurvival[i]) + "\n");
			}
			
			out.write(lastNameEntered + "\n");

		} catch (Throwable e) {
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	public static void addScore(int mode, String name, int score) {
		// Any mode other than 0 to 2 falls back to the normal table.
		String[] highscoresNames = highscoresNamesNormal;
		int[] highscores = highscoresNormal;
		
		// mode: 0 = normal, 1 = toxicity, 2 = survival
		if(mode == 0){
			highscoresNames = highscoresNamesNormal;
			highscores = highscoresNormal;
		}
		else if (mode == 1) {
			highscoresNames = highscoresNamesToxicity;
			highscores = highscoresToxicity;
		}
		else if (mode == 2) {
			highscoresNames = highscoresNamesSurvival;
			highscores = highscoresSurvival;
		}
		
		// Finds the first rank whose score is strictly lower, moves it and the ranks below down
		// one (dropping rank 9) and inserts there; e.g. scores 50, 30, 30, 0 with a new 30 put it
		// at index 3, after the equal ones. A score not above the lowest entry, such as 0 into an
		// all-zero table, is not added.
		for (int i = 0; i < 10; i++) {
			if (highscores[i] < score) {
				// Shifting from the bottom up copies each entry before it is overwritten.
				for (int j = 9; j > i; j--) {
					highscoresNames[j] = highscoresNames[j-1];
					highscores[j] = highscores[j - 1];
				}
				highscoresNames[i] = name;
				highscores[i] = score;
				break;
			}
		}

	}

}
