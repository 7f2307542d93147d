/*
 * Runs the game screen: it loads saved state from GameRepository, colours the level badges and
 * progress bar, and takes callbacks from gameView through GameListener. Each score change adjusts
 * the move budget and moves the level bar forward by a random step. Filling the bar levels up,
 * sometimes with a rate prompt first. Running out of moves ends the game and resets the stored
 * state; while moves remain, the state is saved back after every score. Boost buttons either spend
 * a stored boost or show a rewarded ad, and pendingBoost carries the chosen boost to
 * onRewardGranted. Back, home, replay and level-up close put their work in pendingAction and then
 * call showAdThenRun.
 */
package com.alvalix.numbers.game.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.alvalix.numbers.game.App
import com.alvalix.numbers.game.R
import com.alvalix.numbers.game.notification.AdManager
import com.alvalix.numbers.game.notification.SoundManager
import com.alvalix.numbers.game.GameRepository
import com.alvalix.numbers.game.view.GameListener
import com.alvalix.numbers.game.view.ScoreTypes
import com.github.florent37.viewanimator.ViewAnimator
import kotlinx.android.synthetic.main.activity_game.*
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.intentFor
import java.util.Random
import kotlin.math.abs

@SuppressLint("RtlHardcoded")
class GameActivity : BaseAdActivity(), GameListener {

    private val layoutId: Int = R.layout.activity_game

    override fun usesCustomLayout(): Boolean = false

    override fun getLayoutResId(): Int = layoutId

    /**
     * Seeded from the clock; used only for the level progress step in onScoreChanged, where
     * nextInt(4) + 2 gives 2 to 5.
     */
    private val random = Random(System.currentTimeMillis())

    /**
     * Starting value, replaced by loadGameState; the same 20 is written back when a game ends.
     */
    private var moves: Int = 20

    private var level = 1

    /**
     * Lazy because it resolves colour resources through App; a level uses entry levelIndex as the
     * bar's start colour and the following entry as its end colour.
     */
    private val levelColors by lazy {
        listOf(
            ContextCompat.getColor(App.getInstance(), R.color.game_color_1),
            ContextCompat.getColor(App.getInstance(), R.color.game_color_2),
            ContextCompat.getColor(App.getInstance(), R.color.game_color_3),
            ContextCompat.getColor(App.getInstance(), R.color.game_color_4),
            ContextCompat.getColor(App.getInstance(), R.color.game_color_5),
            ContextCompat.getColor(App.getInstance(), R.color.game_color_6),
            ContextCompat.getColor(App.getInstance(), R.color.game_color_7),
            ContextCompat.getColor(App.getInstance(), R.color.game_color_8),
            ContextCompat.getColor(App.getInstance(), R.color.game_color_9),
            ContextCompat.getColor(App.getInstance(), R.color.game_color_10)
        )
    }

    /**
     * Index into levelColors; the wrap checks keep it between 0 and 9.
     */
    private var levelIndex = 0

    /**
     * Sets the badges to level and level + 1, puts a left-to-right gradient in the progress layer,
     * and sets progress back to 0, so any progress value must be set after this call.
     */
    private fun applyLevelColors(startColor: Int, endColor: Int) {
        currentLevelText.text = level.toString()
        nextLevelText.text = (level + 1).toString()
        var progressDrawable = levelProgressBar.progressDrawable as LayerDrawable
        // Wrapping the gradient in a ClipDrawable anchored at START means the ProgressBar's level
        // clips it, so the gradient shows from the left as progress grows.
        progressDrawable.setDrawableByLayerId(
            android.R.id.progress, ClipDrawable(
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        startColor, endColor
                    )
                ),
                Gravity.START, ClipDrawable.HORIZONTAL
            )
        )
        levelProgressBar.progressDrawable = progressDrawable
        levelProgressBar.progress = 0

        // Both badge backgrounds must be GradientDrawables in the layout, or these casts throw
        // ClassCastException.
        val startDrawable = currentLevelText.background as GradientDrawable
        startDrawable.setColor(startColor)
        val endDrawable = nextLevelText.background as GradientDrawable
        endDrawable.setColor(endColor)
        currentLevelText.backgroundDrawable = startDrawable
        nextLevelText.backgroundDrawable = endDrawable
    }

    @SuppressLint("SetTextI18n")
    private fun loadGameState() {
        val state = GameRepository.getInstance().getState()
        moves = state.moves
        level = state.level
        boostText.text = "x${state.boostKoef}"

        // With ten colours, level 12 gives index 2, so the badges use game_color_3 and
        // game_color_4.
        levelIndex = level % levelColors.size
        if (levelIndex >= levelColors.size) levelIndex = 0

        // The score type at ordinal 0 shows a whole number, and any later type shows three
        // decimals; for example, 1234.0 with ordinal 0 becomes "1234" followed by the type's
        // suffix.
        val score = if (state.scoreType.ordinal > 0) {
            String.format("%.3f", state.score)
        } else {
            String.format("%.0f", state.score)
        }

        scoreText.text = score + state.scoreType.type

        // Hands the stored field to gameView so the board matches the saved moves and level.
        gameView.restoreState(state)
    }

    private fun goToMenu() {
        startActivity(intentFor<MenuActivity>())
        // Finishing here keeps Back from returning to a finished game screen.
        finish()
    }

    enum class BoostType {
        /**
         * NONE is the idle value of pendingBoost.
         */
        NONE, SHUFFLE, MIN_CELL, NEXT_CELL, KOEF
    }

    private fun useBoost(boostType: BoostType) {
        // Set before either branch because onRewardGranted reads it; when there is no stored
        // boost, the choice waits here while the rewarded ad is shown.
        pendingBoost = boostType
        if (GameRepository.getInstance().getState().boosts > 0) {
            // Takes one from the shared counter and applies the boost at once, with no ad.
            GameRepository.getInstance().changeBoostCount(-1)
            onRewardGranted()
        } else {
            SoundManager.stopMusic()
            AdManager.showRewarded(this, RewardAdCallback(this))
        }
        // Updates the counters or ad badges to match the new boost count.
        updateBoostButtons()
    }

    private fun resetGame() {
        loadGameState()

        gameView.restart(GameRepository.getInstance().getState())

        levelProgressBar.progress = 0
        applyLevelColors(levelColors[levelIndex], levelColors[levelIndex + 1])

        movesLeft.text = getString(R.string.moves_pattern, moves)
    }

    /**
     * All four boosts share the single state.boosts counter: with any left they show the count,
     * otherwise they show ad badges. INVISIBLE keeps each view's space so the layout does not
     * shift.
     */
    private fun updateBoostButtons() {
        val state = GameRepository.getInstance().getState()
        if (state.boosts > 0) {
            shuffleAds.visibility = View.INVISIBLE
            minCellAds.visibility = View.INVISIBLE
            nextCellAds.visibility = View.INVISIBLE
            koefAds.visibility = View.INVISIBLE
            shuffleBoostText.visibility = View.VISIBLE
            minCellBoostText.visibility = View.VISIBLE
            nextCellBoostText.visibility = View.VISIBLE
            koefBoostText.visibility = View.VISIBLE
            shuffleBoostText.text = state.boosts.toString()
            minCellBoostText.text = state.boosts.toString()
            nextCellBoostText.text = state.boosts.toString()
            koefBoostText.text = state.boosts.toString()
        } else {
            shuffleAds.visibility = View.VISIBLE
            minCellAds.visibility = View.VISIBLE
            nextCellAds.visibility = View.VISIBLE
            koefAds.visibility = View.VISIBLE
            shuffleBoostText.visibility = View.INVISIBLE
            minCellBoostText.visibility = View.INVISIBLE
            nextCellBoostText.visibility = View.INVISIBLE
            koefBoostText.visibility = View.INVISIBLE
        }
    }

    /**
     * Dims the screen for 200 ms and then pops the level-up dialog for 600 ms. The level text is
     * set when the dialog starts, so it shows the level already raised.
     */
    private fun animateLevelUp() {
        ViewAnimator.animate(gameDim)
            .onStart {
                gameDim.visibility = View.VISIBLE
            }
            .duration(200L)
            .alpha(0f, 1f)
            .thenAnimate(dialogLevelUp)
            .duration(600L)
            .onStart {
                levelUpLevel.text = level.toString()
                dialogLevelUp.visibility = View.VISIBLE
                SoundManager.playSound(SoundManager.Sound.LEVEL_UP)
            }
            .scale(0f, 1.1f, 1.0f)
            .start()
    }

    private var pendingBoost = BoostType.NONE

    @SuppressLint("SetTextI18n")
    override fun onRewardGranted() {
        // NONE falls to the empty branch, so a grant that arrives after pendingBoost is cleared
        // changes nothing.
        when (pendingBoost) {
            BoostType.SHUFFLE -> {
                gameView.shuffleCells()
            }

            BoostType.MIN_CELL -> {
                // Raises the minimum cell value by one each time, for example from 2 to 3.
                gameView.minScoreValue += 1
            }

            BoostType.NEXT_CELL -> {
                gameView.doubleCells()
            }

            BoostType.KOEF -> {
                val state = GameRepository.getInstance().getState()
                // The multiplier is saved at once, so 1 becomes 2 and shows "x2" even if the game
                // closes before the next score.
                state.boostKoef += 1
                GameRepository.getInstance().saveState(state)
                boostText.text = "x${state.boostKoef}"
                gameView.setScoreBoostKoef(state.boostKoef)
            }

            else -> {
            }
        }

        pendingBoost = BoostType.NONE
    }

    override fun onBackPressed() {
        // Back goes through the same ad step before opening the menu.
        pendingAction = View.OnClickListener { goToMenu() }
        showAdThenRun()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before applyLevelColors, because it sets level and levelIndex.
        loadGameState()

        // Level colors, the next one wrapping around to the first
        applyLevelColors(levelColors[levelIndex], levelColors[(levelIndex + 1) % levelColors.size])
        movesLeft.text = getString(R.string.moves_pattern, moves)

        updateBoostButtons()

        // Force set saved progress
        gameView.postDelayed({
            // The delayed block can run after the activity has begun finishing, so it does nothing
            // then.
            if (!isFinishing) {
                // Animates from the 0 left by applyLevelColors up to the saved level progress.
                ObjectAnimator.ofInt(
                    levelProgressBar,
                    "progress",
                    levelProgressBar.progress,
                    GameRepository.getInstance().getState().levelProgress
                ).setDuration(300).start()

                gameView.setGameListener(this)

                // Game field animation
                ViewAnimator.animate(gameView)
                    .duration(500L)
                    .scale(0f, 1.1f, 1.0f)
                    .start()
            }
        }, 500)

        // Click the background of game over interface to not draw movement or clicking under interface
        gameDim.setOnClickListener { }

        // Home
        gameOverHomeBtn.setOnClickListener {
            // The close animation and navigation are stored in pendingAction and handed to
            // showAdThenRun.
            pendingAction = View.OnClickListener {
                ViewAnimator.animate(dialogEndGame)
                    .duration(300L)
                    .scale(1f, 0f)
                    .onStop {
                        dialogEndGame.visibility = View.GONE
                        gameDim.visibility = View.GONE
                        goToMenu()
                    }
                    .start()
            }
            showAdThenRun()
        }

        // Replay
        gameOverReplayBtn.setOnClickListener {
            pendingAction = View.OnClickListener {
                ViewAnimator.animate(dialogEndGame)
                    .duration(300L)
                    .scale(1f, 0f)
                    .onStop {
                        dialogEndGame.visibility = View.GONE
                        gameDim.visibility = View.GONE
                        // Reloads the state that was reset at game over and restarts the field.
                        resetGame()
                    }
                    .start()
            }
            showAdThenRun()
        }

        // Level up
        levelUpClose.setOnClickListener {
            // Closing level-up only hides the dialog and dim; the game goes on.
            pendingAction = View.OnClickListener {
                ViewAnimator.animate(dialogLevelUp)
                    .duration(300L)
                    .scale(1f, 1.1f, 0f)
                    .onStop {
                        dialogLevelUp.visibility = View.GONE
                        gameDim.visibility = View.GONE
                    }
                    .start()
            }
            showAdThenRun()
        }

        // Boosts
        boostUpShuffle.setOnClickListener { useBoost(BoostType.SHUFFLE) }
        boostUpMinCell.setOnClickListener { useBoost(BoostType.MIN_CELL) }
        boostUpNextCell.setOnClickListener { useBoost(BoostType.NEXT_CELL) }
        boostUpKoefBtn.setOnClickListener { useBoost(BoostType.KOEF) }
    }

    override fun onMovesIncrementChanged(change: Int) {
        // Changes of 1 to 3 use the increment text and -1 uses the decrement text; any other
        // value, including 0, shows the plain count.
        when (change) {
            1 -> movesLeft.text = getString(R.string.moves_pattern_increment, moves, 1)
            2 -> movesLeft.text = getString(R.string.moves_pattern_increment, moves, 2)
            3 -> movesLeft.text = getString(R.string.moves_pattern_increment, moves, 3)
            -1 -> movesLeft.text =
                getString(R.string.moves_pattern_decrement, moves, abs(change))

            else -> movesLeft.text = getString(R.string.moves_pattern, moves)
        }
    }

    override fun onScoreChanged(score: String, pointValue: Int) {
        // Change moves count by value
        moves += when {
            pointValue >= 16 -> 3
            pointValue >= 8 -> 2
            pointValue >= 4 -> 1
            pointValue >= 2 -> -1
            else -> 0
        }
        movesLeft.text = getString(R.string.moves_pattern, moves)

        scoreText.text = score

        // Adds 2 to 5 per score, whatever pointValue is; with a max of 100 and progress at 97, a
        // step of 3 or more causes a level up.
        var progress = levelProgressBar.progress + random.nextInt(4) + 2
        if (progress >= levelProgressBar.max) {
            level += 1
            levelIndex += 1
            // applyLevelColors below sets this back to 0, so the new level's saved progress starts
            // at 0.
            levelProgressBar.progress = levelProgressBar.max
            if (levelIndex >= levelColors.size) levelIndex = 0

            // Wraps so the last colour pairs with the first; levelIndex 9 gets end colour 0.
            val nextColor = levelIndex + 1
            applyLevelColors(levelColors[levelIndex], levelColors[if (nextColor >= levelColors.size) 0 else nextColor])

            // Every eighth level (8, 16, and so on) shows a rate prompt that cannot be cancelled;
            // both buttons still play the level-up animation.
            if (level % 8 == 0) {
                AlertDialog.Builder(this, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
                    .setTitle(R.string.rate_us_title)
                    .setMessage(R.string.rate_us_message)
                    .setPositiveButton(R.string.rate_us) { _, _ ->
                        try {
                            // Tries the market: scheme first; if no app handles it, it opens the
                            // store's web page, and a failure there too is ignored so the
                            // animation still runs.
                            val marketUri =
                                Uri.parse("market://details?id=${App.getInstance().packageName}")
                            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
                            startActivity(marketIntent)
                        } catch (exception: ActivityNotFoundException) {
                            try {
                                val marketIntent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=${App.getInstance().packageName}")
                                )
                                startActivity(marketIntent)
                            } catch (exception: Exception) {

                            }
                        }
                        animateLevelUp()
                    }
                    .setNegativeButton(R.string.no) { dialog, _ ->
                        dialog?.dismiss()
                        animateLevelUp()
                    }
                    .setCancelable(false)
                    .create()
                    .show()
            } else {
                animateLevelUp()
            }
        } else {
            levelProgressBar.progress = progress
        }

        // End game
        if (moves <= 0) {
            SoundManager.playSound(SoundManager.Sound.END_GAME)
            gameView.setGameOver(true)
            val state = GameRepository.getInstance().getState()
            state.boostKoef = 1
            state.score = 0.0
            state.setScoreType(ScoreTypes.SIMPLE)
            state.moves = 20
            state.level = 1
            state.levelProgress = 0
            state.stage = 1
            state.setLevelState(emptyList())
            GameRepository.getInstance().saveState(state)

            ViewAnimator.animate(gameDim)
                .onStart {
                    gameDim.visibility = View.VISIBLE
                }
                .duration(200L)
                .alpha(0f, 1f)
                .thenAnimate(dialogEndGame)
                .duration(600L)
                .onStart {
                    // Copied when the dialog appears, so it shows the final score text.
                    gameOverScoreText.text = scoreText.text
                    dialogEndGame.visibility = View.VISIBLE
                }
                .scale(0f, 1.1f, 1.0f)
                .start()
        }

        // Saving happens only while moves remain, so the reset written at game over is not
        // overwritten; gameView.saveState writes the field into state before it is saved.
        if (moves > 0) {
            val state = GameRepository.getInstance().getState()
            state.moves = moves
            state.level = level
            state.levelProgress = levelProgressBar.progress
            gameView.saveState(state)
            GameRepository.getInstance().saveState(state)
        }
    }
}
