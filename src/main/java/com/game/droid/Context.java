package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Level, stage and board state. The board is up to ROWS rows of up to COLUMNS teleport pods; row r
 * lies at y = 140 + 160 r and column c at x = 40 + 111 c (StageUpdater places them). refresh()
 * loads the stage data of the version being played: 25 stages for the full version, 10 for the
 * free one.
 */
public final class Context {
	public static final int ROWS = 3, COLUMNS = 7;

	/** The game's settings; freeVersion tells which version is being played. */
	public final Game settings;
	/** The bonus tokens, whose collected count carries over between stages. */
	public BonusManager bonuses;
	/** The gameplay input, which restoreInput() installs again when the pause menu resumes the stage. */
	public InputProcessor input;

	/** The stage being played, from 1, and the one a new run started at. */
	public int stageNumber = 1, startStage = 1;
	/** Per stage: the pod grid. 0 is no pod, 1 a pod, 2 to 6 the colour the player raised it to. */
	public final Array<short[][]> levelData = new Array<>();
	/** Per stage: rows of id, time in ms, six one-digit parameters, enemy type (99 ends), position. */
	public final Array<Object[][]> spawnTable = new Array<>();
	public short rows, columns, startRow;
	/** Screen position of each pod of the stage being played, (0, 0) where there is none. */
	public final Vector2[][] cells = new Vector2[ROWS][COLUMNS];
	public final short[][] initialPattern = new short[ROWS][COLUMNS];
	/** 1 marks a free pod slot; a slot an enemy claims holds the claiming type. */
	public final int[][] occupancy = new int[ROWS][COLUMNS];
	/** Pod sprites by colour: tiles.get(v - 1) shows a pod of value v. */
	public final Array<Sprite> tiles = new Array<>();

	/** The y of the lines enemies fly along, one per row. */
	public final Vector2 row0Position = new Vector2(0, 80), row1Position = new Vector2(0, 240),
			row2Position = new Vector2(0, 400);
	/** Lanes of the bonus tokens: 0, 2 and 4 are above the three rows of pods. */
	public final Vector2[] lanePositions = new Vector2[5];
	/** Start points of bonus stars, at the height of each row. */
	public final Vector2[] spawnPoints = {new Vector2(0, 100), new Vector2(0, 260), new Vector2(0, 420)};
	/** Heights of the bot paths, which BotSpawner picks by pathIndex. */
	public final Vector2[] botPaths = new Vector2[6];

	/** The stage's spawn schedule, built by StageUpdater from spawnTable. */
	public int[] spawnIds, spawnTypes;
	public float[] spawnTimes;
	public int[][] spawnParams;
	public Vector2[] spawnPositions;
	public final com.badlogic.gdx.utils.StringBuilder paramBuffer = new com.badlogic.gdx.utils.StringBuilder(16);

	/** Kills close to the player in its row: under 55, 150 and 200 units. */
	public int arcOne, arcTwo, arcThree;
	/** Enemy tier of the stage: 0 to 4 in the full version, 5 and 6 in the free one. */
	public int tier;
	/** The game has one mode and one level; achievements test for 1. */
	public int mode = 1, levelId = 1;
	public float transitionTimer, stunTimer;
	public boolean seekersDisabled;

	// Per-stage counters StageUpdater clears.
	public int hits, misses, streak, tokens, bonusHits, combo, fallDelay, dropDelay, spawnDelay, progress,
			collected, pending, stepTimer, speed, cycle;
	public boolean finished, active, dirty;

	// The stage data: one board and one spawn table a stage. Every board has ROWS rows of COLUMNS
	// cells. A spawn row is id, time in ms, six parameters (row, speed in x, speed in y and three
	// unused), enemy type and position, which StageUpdater takes as a Vector2; y 84, 244 and 404 put
	// an enemy on rows 0, 1 and 2, x 0 brings it in from the left and 800 from the right. Stages 8 and 16 have pods in the middle row only.
	private static final short[][][] FULL_BOARDS = {
			{{1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}},
			{{1, 0, 1, 0, 1, 0, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 0, 1, 0, 1, 0, 1}},
			{{0, 1, 1, 1, 1, 1, 0}, {1, 1, 1, 1, 1, 1, 1}, {0, 1, 1, 1, 1, 1, 0}},
			{{1, 1, 0, 1, 0, 1, 1}, {0, 1, 1, 1, 1, 1, 0}, {1, 1, 0, 1, 0, 1, 1}},
			{{1, 1, 1, 0, 1, 1, 1}, {1, 0, 1, 1, 1, 0, 1}, {1, 1, 1, 0, 1, 1, 1}},
			{{1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}},
			{{1, 0, 1, 0, 1, 0, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 0, 1, 0, 1, 0, 1}},
			{{0, 0, 0, 0, 0, 0, 0}, {1, 1, 1, 1, 1, 1, 1}, {0, 0, 0, 0, 0, 0, 0}},
			{{1, 1, 0, 1, 0, 1, 1}, {0, 1, 1, 1, 1, 1, 0}, {1, 1, 0, 1, 0, 1, 1}},
			{{1, 1, 1, 0, 1, 1, 1}, {1, 0, 1, 1, 1, 0, 1}, {1, 1, 1, 0, 1, 1, 1}},
			{{1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}},
			{{1, 0, 1, 0, 1, 0, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 0, 1, 0, 1, 0, 1}},
			{{0, 1, 1, 1, 1, 1, 0}, {1, 1, 1, 1, 1, 1, 1}, {0, 1, 1, 1, 1, 1, 0}},
			{{1, 1, 0, 1, 0, 1, 1}, {0, 1, 1, 1, 1, 1, 0}, {1, 1, 0, 1, 0, 1, 1}},
			{{1, 1, 1, 0, 1, 1, 1}, {1, 0, 1, 1, 1, 0, 1}, {1, 1, 1, 0, 1, 1, 1}},
			{{0, 0, 0, 0, 0, 0, 0}, {1, 1, 1, 1, 1, 1, 1}, {0, 0, 0, 0, 0, 0, 0}},
			{{1, 0, 1, 0, 1, 0, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 0, 1, 0, 1, 0, 1}},
			{{0, 1, 1, 1, 1, 1, 0}, {1, 1, 1, 1, 1, 1, 1}, {0, 1, 1, 1, 1, 1, 0}},
			{{1, 1, 0, 1, 0, 1, 1}, {0, 1, 1, 1, 1, 1, 0}, {1, 1, 0, 1, 0, 1, 1}},
			{{1, 1, 1, 0, 1, 1, 1}, {1, 0, 1, 1, 1, 0, 1}, {1, 1, 1, 0, 1, 1, 1}},
			{{1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}},
			{{1, 0, 1, 0, 1, 0, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 0, 1, 0, 1, 0, 1}},
			{{0, 1, 1, 1, 1, 1, 0}, {1, 1, 1, 1, 1, 1, 1}, {0, 1, 1, 1, 1, 1, 0}},
			{{1, 1, 0, 1, 0, 1, 1}, {0, 1, 1, 1, 1, 1, 0}, {1, 1, 0, 1, 0, 1, 1}},
			{{1, 1, 1, 0, 1, 1, 1}, {1, 0, 1, 1, 1, 0, 1}, {1, 1, 1, 0, 1, 1, 1}},
	};
	private static final Object[][][] FULL_SPAWNS = {
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 1, new Vector2(0, 404)},
				{4, 8500, "030000", 2, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "230000", 1, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 3, new Vector2(0, 404)},
				{4, 8500, "030000", 4, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "230000", 3, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 5, new Vector2(0, 404)},
				{4, 8500, "030000", 6, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "230000", 5, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 7, new Vector2(0, 404)},
				{4, 8500, "030000", 8, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "230000", 7, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 9, new Vector2(0, 404)},
				{4, 8500, "030000", 10, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "230000", 9, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "020000", 6, new Vector2(0, 84)},
				{2, 3500, "130000", 1, new Vector2(800, 244)},
				{3, 6000, "220000", 11, new Vector2(0, 404)},
				{4, 8500, "030000", 12, new Vector2(800, 84)},
				{5, 11000, "120000", 6, new Vector2(0, 244)},
				{6, 13500, "230000", 11, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "020000", 7, new Vector2(0, 84)},
				{2, 3500, "130000", 1, new Vector2(800, 244)},
				{3, 6000, "220000", 13, new Vector2(0, 404)},
				{4, 8500, "030000", 14, new Vector2(800, 84)},
				{5, 11000, "120000", 7, new Vector2(0, 244)},
				{6, 13500, "230000", 13, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "120000", 8, new Vector2(0, 244)},
				{2, 3500, "130000", 1, new Vector2(800, 244)},
				{3, 6000, "120000", 15, new Vector2(0, 244)},
				{4, 8500, "130000", 16, new Vector2(800, 244)},
				{5, 11000, "120000", 8, new Vector2(0, 244)},
				{6, 13500, "130000", 15, new Vector2(800, 244)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "020000", 9, new Vector2(0, 84)},
				{2, 3500, "130000", 1, new Vector2(800, 244)},
				{3, 6000, "220000", 17, new Vector2(0, 404)},
				{4, 8500, "030000", 18, new Vector2(800, 84)},
				{5, 11000, "120000", 9, new Vector2(0, 244)},
				{6, 13500, "230000", 17, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 10, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 19, new Vector2(0, 404)},
				{4, 8500, "040000", 20, new Vector2(800, 84)},
				{5, 11000, "130000", 10, new Vector2(0, 244)},
				{6, 13500, "240000", 19, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 1, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 21, new Vector2(0, 404)},
				{4, 8500, "040000", 22, new Vector2(800, 84)},
				{5, 11000, "130000", 1, new Vector2(0, 244)},
				{6, 13500, "240000", 21, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 2, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 23, new Vector2(0, 404)},
				{4, 8500, "040000", 24, new Vector2(800, 84)},
				{5, 11000, "130000", 2, new Vector2(0, 244)},
				{6, 13500, "240000", 23, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 3, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 25, new Vector2(0, 404)},
				{4, 8500, "040000", 26, new Vector2(800, 84)},
				{5, 11000, "130000", 3, new Vector2(0, 244)},
				{6, 13500, "240000", 25, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 4, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 27, new Vector2(0, 404)},
				{4, 8500, "040000", 28, new Vector2(800, 84)},
				{5, 11000, "130000", 4, new Vector2(0, 244)},
				{6, 13500, "240000", 27, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 5, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 29, new Vector2(0, 404)},
				{4, 8500, "040000", 30, new Vector2(800, 84)},
				{5, 11000, "130000", 5, new Vector2(0, 244)},
				{6, 13500, "240000", 29, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "130000", 6, new Vector2(0, 244)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "130000", 31, new Vector2(0, 244)},
				{4, 8500, "140000", 32, new Vector2(800, 244)},
				{5, 11000, "130000", 6, new Vector2(0, 244)},
				{6, 13500, "140000", 31, new Vector2(800, 244)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 7, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 33, new Vector2(0, 404)},
				{4, 8500, "040000", 34, new Vector2(800, 84)},
				{5, 11000, "130000", 7, new Vector2(0, 244)},
				{6, 13500, "240000", 33, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 8, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 35, new Vector2(0, 404)},
				{4, 8500, "040000", 36, new Vector2(800, 84)},
				{5, 11000, "130000", 8, new Vector2(0, 244)},
				{6, 13500, "240000", 35, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 9, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 37, new Vector2(0, 404)},
				{4, 8500, "040000", 38, new Vector2(800, 84)},
				{5, 11000, "130000", 9, new Vector2(0, 244)},
				{6, 13500, "240000", 37, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 10, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 39, new Vector2(0, 404)},
				{4, 8500, "040000", 40, new Vector2(800, 84)},
				{5, 11000, "130000", 10, new Vector2(0, 244)},
				{6, 13500, "240000", 39, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 1, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 41, new Vector2(0, 404)},
				{4, 8500, "040000", 42, new Vector2(800, 84)},
				{5, 11000, "130000", 1, new Vector2(0, 244)},
				{6, 13500, "240000", 41, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 2, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 43, new Vector2(0, 404)},
				{4, 8500, "040000", 44, new Vector2(800, 84)},
				{5, 11000, "130000", 2, new Vector2(0, 244)},
				{6, 13500, "240000", 43, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 3, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 45, new Vector2(0, 404)},
				{4, 8500, "040000", 46, new Vector2(800, 84)},
				{5, 11000, "130000", 3, new Vector2(0, 244)},
				{6, 13500, "240000", 45, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 4, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 47, new Vector2(0, 404)},
				{4, 8500, "040000", 48, new Vector2(800, 84)},
				{5, 11000, "130000", 4, new Vector2(0, 244)},
				{6, 13500, "240000", 47, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
			{
				{1, 1000, "030000", 5, new Vector2(0, 84)},
				{2, 3500, "140000", 1, new Vector2(800, 244)},
				{3, 6000, "230000", 49, new Vector2(0, 404)},
				{4, 8500, "040000", 1, new Vector2(800, 84)},
				{5, 11000, "130000", 5, new Vector2(0, 244)},
				{6, 13500, "240000", 49, new Vector2(800, 404)},
				{7, 16000, "000000", 99, null}},
	};
	private static final short[][][] FREE_BOARDS = {
			{{1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}},
			{{1, 0, 1, 0, 1, 0, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 0, 1, 0, 1, 0, 1}},
			{{0, 1, 1, 1, 1, 1, 0}, {1, 1, 1, 1, 1, 1, 1}, {0, 1, 1, 1, 1, 1, 0}},
			{{1, 1, 0, 1, 0, 1, 1}, {0, 1, 1, 1, 1, 1, 0}, {1, 1, 0, 1, 0, 1, 1}},
			{{1, 1, 1, 0, 1, 1, 1}, {1, 0, 1, 1, 1, 0, 1}, {1, 1, 1, 0, 1, 1, 1}},
			{{1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1}},
			{{1, 0, 1, 0, 1, 0, 1}, {1, 1, 1, 1, 1, 1, 1}, {1, 0, 1, 0, 1, 0, 1}},
			{{0, 0, 0, 0, 0, 0, 0}, {1, 1, 1, 1, 1, 1, 1}, {0, 0, 0, 0, 0, 0, 0}},
			{{1, 1, 0, 1, 0, 1, 1}, {0, 1, 1, 1, 1, 1, 0}, {1, 1, 0, 1, 0, 1, 1}},
			{{1, 1, 1, 0, 1, 1, 1}, {1, 0, 1, 1, 1, 0, 1}, {1, 1, 1, 0, 1, 1, 1}},
	};
	private static final Object[][][] FREE_SPAWNS = {
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 2, new Vector2(0, 404)},
				{4, 8500, "030000", 3, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "000000", 99, null}},
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 5, new Vector2(0, 404)},
				{4, 8500, "030000", 6, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "000000", 99, null}},
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 8, new Vector2(0, 404)},
				{4, 8500, "030000", 9, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "000000", 99, null}},
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 11, new Vector2(0, 404)},
				{4, 8500, "030000", 12, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "000000", 99, null}},
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 14, new Vector2(0, 404)},
				{4, 8500, "030000", 15, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "000000", 99, null}},
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 17, new Vector2(0, 404)},
				{4, 8500, "030000", 18, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "000000", 99, null}},
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 20, new Vector2(0, 404)},
				{4, 8500, "030000", 1, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "000000", 99, null}},
			{
				{1, 1000, "120000", 1, new Vector2(0, 244)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "120000", 3, new Vector2(0, 244)},
				{4, 8500, "130000", 4, new Vector2(800, 244)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "000000", 99, null}},
			{
				{1, 1000, "020000", 1, new Vector2(0, 84)},
				{2, 3500, "130000", 2, new Vector2(800, 244)},
				{3, 6000, "220000", 6, new Vector2(0, 404)},
				{4, 8500, "030000", 7, new Vector2(800, 84)},
				{5, 11000, "120000", 1, new Vector2(0, 244)},
				{6, 13500, "000000", 99, null}},
			{
				{1, 1000, "030000", 1, new Vector2(0, 84)},
				{2, 3500, "140000", 2, new Vector2(800, 244)},
				{3, 6000, "230000", 9, new Vector2(0, 404)},
				{4, 8500, "040000", 10, new Vector2(800, 84)},
				{5, 11000, "130000", 1, new Vector2(0, 244)},
				{6, 13500, "000000", 99, null}},
	};

	public Context(final Game game) {
		settings = game;
		for (int lane = 0; lane < lanePositions.length; lane++) {
			lanePositions[lane] = new Vector2(0, 60 + 80 * lane);
		}
		for (int row = 0; row < botPaths.length; row++) {
			botPaths[row] = new Vector2(0, 24 + 80 * row);
		}
		for (int value = 1; value <= 6; value++) {
			final Sprite tile = game.atlas.createSprite("Pod" + value);
			tile.flip(false, true);
			tiles.add(tile);
		}
		refresh();
	}

	/**
	 * Loads the stage data of the version game.freeVersion names. The boards are copied, since a
	 * stage changes its pods as it is played.
	 */
	public void refresh() {
		final short[][][] boards = settings.freeVersion ? FREE_BOARDS : FULL_BOARDS;
		final Object[][][] spawns = settings.freeVersion ? FREE_SPAWNS : FULL_SPAWNS;
		levelData.clear();
		spawnTable.clear();
		for (int stage = 0; stage < boards.length; stage++) {
			final short[][] board = new short[ROWS][];
			for (int row = 0; row < ROWS; row++) {
				board[row] = boards[stage][row].clone();
			}
			levelData.add(board);
			spawnTable.add(spawns[stage]);
		}
		stageNumber = Math.min(stageNumber, boards.length);
	}

	/** Readies the board StageUpdater has built: every pod free, no proximity kills yet. */
	public void reset() {
		for (int[] row : occupancy) {
			java.util.Arrays.fill(row, 1);
		}
		arcOne = arcTwo = arcThree = 0;
		transitionTimer = stunTimer = 0;
		seekersDisabled = false;
	}

	/** Resumes the stage after the pause menu: the gameplay input takes the touches again. */
	public void restoreInput() {
		Gdx.input.setInputProcessor(input);
	}
}
