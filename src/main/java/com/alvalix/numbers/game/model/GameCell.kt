/*
 * Holds one board cell's position, score and drawing state, and draws it on a canvas as a scaled
 * circle with its score text. Every animation drives the public scale property by reflection, and
 * draw reads the current scale each time it is called. A move or merge sets state to MOVING, draws
 * at mergeRect while it slides toward the target's rect, then ends in MOVED, which draw skips;
 * setNewValue returns a cell to FILLED. rect must be assigned before the first draw, because the
 * lazy paints and sizes read it once and keep those values.
 */
package com.alvalix.numbers.game.model

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.alvalix.numbers.game.App
import com.alvalix.numbers.game.R
import com.alvalix.numbers.game.view.Score
import com.alvalix.numbers.game.view.ScoreTypes
import com.alvalix.numbers.game.view.ScoreValues

class GameCell {

    companion object {
        /**
         * Durations are in milliseconds and are converted to Long for each animator.
         */
        const val MOVE_DURATION = 150
        const val MERGE_DURATION = 250
        const val REVEAL_DURATION = 250
    }

    /**
     * FILLED cells are drawn at rect, MOVING cells at mergeRect, and MOVED cells are not drawn at
     * all.
     */
    enum class CellState {FILLED, MOVING, MOVED}

    var x = -1
    var y = -1
    var state = CellState.FILLED
    /**
     * rect is the resting bounds and mergeRect the sliding bounds used while MOVING; each move or
     * merge replaces mergeRect with a copy of rect.
     */
    lateinit var rect: RectF
    lateinit var mergeRect: RectF

    var cellValue: Score = Score(ScoreValues.S1, ScoreTypes.SIMPLE)

    /**
     * Built on first use from rect's width at that moment, so later changes to rect do not resize
     * the stroke; drawBackground overwrites color and style on every call.
     */
    private val circlePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = rect.width() * 0.06f
            setShadowLayer(App.getInstance().resources.getDimensionPixelSize(R.dimen.game_shadow_radius).toFloat(),
                    App.getInstance().resources.getDimensionPixelSize(R.dimen.game_shadow_dx).toFloat(),
                    App.getInstance().resources.getDimensionPixelSize(R.dimen.game_shadow_dy).toFloat(), ContextCompat.getColor(App.getInstance(), R.color.game_shadow_color))
        }
    }

    /**
     * The text size set here is overwritten by drawText on every call with baseTextSize times
     * scale.
     */
    private val textPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = rect.height() * 0.35f
            typeface = ResourcesCompat.getFont(App.getInstance())
            setShadowLayer(App.getInstance().resources.getDimensionPixelSize(R.dimen.game_shadow_radius).toFloat(),
                    App.getInstance().resources.getDimensionPixelSize(R.dimen.game_shadow_dx).toFloat(),
                    App.getInstance().resources.getDimensionPixelSize(R.dimen.game_shadow_dy).toFloat(), ContextCompat.getColor(App.getInstance(), R.color.game_shadow_color))
        }
    }

    /**
     * With a 100 px wide cell this is 45 px, leaving a 5 px margin on each side at scale 1.
     */
    private val circleRadius by lazy { rect.width() * 0.45f }

    // Set through reflection by the "scale" property animators
    var scale = 1.0f
        @Keep set(value) {
            field = value
        }

    private val whiteCircleOffset by lazy { rect.width() * 0.06f }
    private val baseTextSize by lazy { rect.height() * 0.35f }

    private fun drawBackground(canvas: Canvas, background: RectF) {
        // Draw bubble with shadow
        circlePaint.color = cellValue.value.color
        circlePaint.style = Paint.Style.FILL
        canvas.drawCircle(background.centerX(), background.centerY(), circleRadius * scale, circlePaint)
        // Odd type ordinals also get an inner white ring; for a 100 px cell at scale 1 the oval
        // reaches 45 - 6 = 39 px from the center on each side.
        if (cellValue.type.ordinal % 2 == 1) {
            circlePaint.color = Color.WHITE
            circlePaint.style = Paint.Style.STROKE
            canvas.drawOval(background.centerX() - circleRadius * scale + whiteCircleOffset,
                    background.centerY() - circleRadius * scale + whiteCircleOffset,
                    background.centerX() + circleRadius * scale - whiteCircleOffset,
                    background.centerY() + circleRadius * scale - whiteCircleOffset,
                    circlePaint)

        }
    }

    private fun drawText(canvas: Canvas, textBackground: RectF) {
        // Draw text
        textPaint.textSize = baseTextSize * scale
        // The text is the score digits followed by the type's suffix; shifting the baseline by
        // half of ascent plus descent centers the glyphs vertically on the rect's center.
        canvas.drawText(cellValue.value.score.toString() + cellValue.type.type,
                textBackground.centerX(), textBackground.centerY() - (textPaint.ascent() + textPaint.descent()) / 2,
                textPaint)
    }

    /**
     * Pulses scale 1 → 1.15 → 1 over 150 ms; the new value is shown from the first frame, and
     * onBumpEnd fires when the animator ends.
     */
    fun bump(value: Score, listener: GameCellListener) {
        ObjectAnimator.ofFloat(this, "scale", 1.0f, 1.15f, 1.0f).apply {
            duration = 150L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    cellValue = value
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    listener.onBumpEnd()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

            })
            start()
        }
    }

    /**
     * Shrinks 1 → 1.1 → 0 over 400 ms, swaps in nextScore while the cell is invisible, then grows
     * 0 → 1.1 → 1 over another 400 ms; no listener is told when this finishes.
     */
    fun changeScoreValue(nextScore: Score) {
        ObjectAnimator.ofFloat(this, "scale", 1.0f, 1.1f, 0.0f).apply {
            duration = 400L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    cellValue = nextScore
                    // this@GameCell is needed because a bare this here would be the listener
                    // object.
                    ObjectAnimator.ofFloat(this@GameCell, "scale", 0.0f, 1.1f, 1.0f).apply {
                        duration = 400L
                        start()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

            })
            start()
        }
    }

    /**
     * MOVED cells draw nothing, so a cell that has slid away stays hidden until setNewValue sets
     * it FILLED again.
     */
    fun draw(canvas: Canvas) {
        when (state) {
            CellState.MOVING -> {
                drawBackground(canvas, mergeRect)
                drawText(canvas, mergeRect)
            }
            CellState.FILLED -> {
                drawBackground(canvas, rect)
                drawText(canvas, rect)
            }
            else -> {
            }
        }
    }

    /**
     * Slides a copy of this cell onto target over MERGE_DURATION without changing target; this
     * cell ends MOVED and hidden.
     */
    fun mergeWith(target: GameCell) {
        state = CellState.MOVING
        // These locals are captured by the two position animators, and the third animator reads
        // both on each frame, so x and y are applied together.
        var positionX = rect.left
        var positionY = rect.top
        this.mergeRect = RectF(rect)

        // Accelerating x and y animations run alongside a linear ticker of the same length that
        // copies their latest values into mergeRect.
        ValueAnimator.ofFloat(rect.left, target.rect.left).apply {
            duration = MERGE_DURATION.toLong()
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                positionX = it.animatedValue as Float
            }
            start()
        }

        ValueAnimator.ofFloat(rect.top, target.rect.top).apply {
            duration = MERGE_DURATION.toLong()
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                positionY = it.animatedValue as Float
            }
            start()
        }

        ValueAnimator.ofInt(0, MERGE_DURATION).apply{
            duration = MERGE_DURATION.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    mergeRect.offsetTo(positionX, positionY)
                }

            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // mergeRect is emptied before MOVED is set; since MOVED is not drawn, the cell
                    // disappears.
                    mergeRect.set(RectF())
                    state = CellState.MOVED
                }

                override fun onAnimationCancel(animation: Animator?) {
                }
            })
            start()
        }
    }

    /**
     * Slides only vertically: left stays fixed while top animates to targetCell's top over 150 ms.
     * A cell already MOVED, or one with no target, calls onMoveEnd at once without animating.
     */
    fun moveTo(targetCell: GameCell?, listener: GameCellListener) {
        if(state != CellState.MOVED && targetCell != null) {
            state = CellState.MOVING
            mergeRect = RectF(rect)

            ValueAnimator.ofFloat(mergeRect.top, targetCell.rect.top).apply {
                duration = MOVE_DURATION.toLong()
                addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        mergeRect.offsetTo(mergeRect.left, animation.animatedValue as Float)
                    }

                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        mergeRect.set(rect)
                        // The value reaches the target only after the slide, so the target shows
                        // it from this point on while this cell becomes MOVED and hidden.
                        targetCell.cellValue = cellValue
                        targetCell.state = CellState.FILLED

                        state = CellState.MOVED
                        listener.onMoveEnd(this@GameCell)
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                })
                start()
            }
        } else {
            listener.onMoveEnd(this)
        }
    }

    /**
     * FILLED makes the cell drawn again, and it is revealed by growing 0 → 1.15 → 1 over 250 ms.
     */
    fun setNewValue(newValue: Score) {
        this.cellValue = newValue
        state = CellState.FILLED

        // If we set a cell to have a new value, we can reveal it
        ObjectAnimator.ofFloat(this, "scale", 0.0f, 1.15f, 1.0f).apply {
            duration = REVEAL_DURATION.toLong()
            start()
        }
    }

    /**
     * Each call starts from a fixed value, so if the previous animation has not reached it the
     * scale jumps before animating over 100 ms.
     */
    fun setSelected(isSelected: Boolean) {
        val animation = if (isSelected) {
            ObjectAnimator.ofFloat(this, "scale", 1.0f, 1.1f)
        } else {
            ObjectAnimator.ofFloat(this, "scale", 1.1f, 1.0f)
        }
        animation.duration = 100L
        animation.start()
    }

    /**
     * Called back by moveTo and bump; onMoveEnd receives the moving cell, not its target.
     */
    interface GameCellListener {
        fun onMoveEnd(cell: GameCell)
        fun onBumpEnd()
    }
}
