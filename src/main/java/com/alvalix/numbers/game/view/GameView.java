/*
 * Runs one game board as a custom TextureView: a grid of GameCell values that the player links by
 * dragging, then merges, drops and refills, while a separate render thread repeatedly calls
 * drawOn. A touch builds a chain in the stack through handleActionDown and handleActionMove, and
 * handleActionUp merges it. After a 250 ms delay the last cell bumps to the chain's combined
 * value; when the bump ends, moveCellsDown settles the columns and updateScore adds the value to
 * the running score. canPlay is false during that merge phase, which blocks touches and grid
 * rebuilds. Grid state can be written to and read from a GameState through saveState, restoreState
 * and restart.
 */
package com.alvalix.numbers.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import androidx.core.content.ContextCompat;

import com.alvalix.numbers.game.App;
import com.alvalix.numbers.game.R;
import com.alvalix.numbers.game.db.storage.GameState;
import com.alvalix.numbers.game.model.GameCell;
import com.alvalix.numbers.game.notification.ScoreRules;
import com.alvalix.numbers.game.notification.SoundManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class GameView extends TextureView implements TextureView.SurfaceTextureListener {
    private boolean gameOver;

    private int rows;
    private int columns;

    private GameListener gameListener;

    private int minScoreValue;
    private int maxScoreValue;

    private int gameWidth;
    private int gameHeight;

    private GameCell[][] cells;
    private RectF board;

    /**
     * Multiplier applied to every merged value in updateScore; it is saved and restored with the
     * game state.
     */
    private int scoreBoostKoef;

    /**
     * Chain length at the last change to the chain, passed to the listener together with the new
     * score.
     */
    private int lastStackSize;

    /**
     * Cells selected by the current drag, in touch order. The first cell's value is the one every
     * added cell must match, and the last cell is where a merge collapses to.
     */
    private final LinkedList<GameCell> stack;

    /**
     * Cell drawn one cell above the board while a chain is held. It shows the chain's combined
     * value, which is also the value the merged cell bumps to and the amount updateScore adds.
     */
    GameCell scoreCell;
    /**
     * Score in the unit of currentScoreType, so it must always be read together with that type.
     */
    private double currentScore;
    private ScoreTypes currentScoreType;

    private Paint boardPaint;
    private Paint pathPaint;
    private final Path cellPath;

    /**
     * False from setup until setGameListener, and during a merge until updateScore ends it. While
     * false, touches are ignored and drawOn will not rebuild the grid.
     */
    private boolean canPlay;
    /**
     * Values to load into the grid on the next applySizeChange. They are used only when the list
     * has exactly columns * rows entries, in column-major order.
     */
    private List<Score> savedState;

    private GameThread gameThread;

    public final boolean getGameOver() {
        return this.gameOver;
    }

    public final int getMinScoreValue() {
        return this.minScoreValue;
    }

    public final int getScoreBoostKoef() {
        return this.scoreBoostKoef;
    }

    public final void setGameOver(boolean flag) {
        this.gameOver = flag;
    }

    /**
     * Keeps maxScoreValue at minScoreValue + SCORE_RANGE, so generateNewCell draws score indexes
     * from minScoreValue up to maxScoreValue - 1.
     */
    public final void setMinScoreValue(int k) {
        this.minScoreValue = k;
        this.maxScoreValue = this.minScoreValue + GameViewKt.SCORE_RANGE;
    }

    public final void setScoreBoostKoef(int k) {
        this.scoreBoostKoef = k;
    }

    /**
     * The corner radius is read from resources once, on first use, through the lazy delegate set
     * in the constructor.
     */
    private final float getBoardCornerRadius() {
        Lazy delegate = this.boardCornerRadiusDelegate;
        return ((Number) delegate.getValue()).floatValue();
    }

    /**
     * Counts the chain one entry at a time and notifies the listener each time the count reaches
     * 1, 2, 4, 8 or 16. The last value sent is the one for the largest threshold not above the
     * chain size. For example, a 5-cell chain sends 0, then -1, then 1. gameListener must already
     * be set.
     */
    private void updateMovesIncrement() {
        int i = 0;

        GameListener listener;

        for (Iterator iterator = this.stack.iterator(); iterator.hasNext(); ) {
            iterator.next();

            switch (++i) {
            case 1:
                listener = this.gameListener;

                listener.onMovesIncrementChanged(0);

                break;
            case 2:
                listener = this.gameListener;

                listener.onMovesIncrementChanged(-1);

                break;
            case 4:
                listener = this.gameListener;

                listener.onMovesIncrementChanged(1);

                break;
            case 8:
                listener = this.gameListener;

                listener.onMovesIncrementChanged(2);

                break;
            case 16:
                listener = this.gameListener;

                listener.onMovesIncrementChanged(3);
            }
        }
    }

    /**
     * Rebuilds the drawn line as a polyline through the centres of the chained cells, in chain
     * order, so it always matches the stack after a cell is added or the chain is trimmed.
     */
    private void updatePath() {
        this.cellPath.reset();

        boolean first = true;

        GameCell cell;

        for (Iterator iterator = this.stack.iterator(); iterator.hasNext(); first = false) {
            Object o = iterator.next();
            cell = (GameCell) o;
            if (first) { this.cellPath.moveTo(cell.getRect().centerX(), cell.getRect().centerY()); }
            else { this.cellPath.lineTo(cell.getRect().centerX(),  cell.getRect().centerY()); }
        }
    }


    /**
     * Marks the cell, appends it, recomputes the score cell's value from the whole chain with
     * ScoreRules.calculateScore, then notifies the listener of the new moves increment.
     */
    private void addCellToStack(GameCell cell) {
        cell.setSelected(true);
        stack.add(cell);

        if (!stack.isEmpty()) {
            this.scoreCell.setCellValue(ScoreRules.calculateScore(this.stack));

        }

        this.lastStackSize = this.stack.size();
        SoundManager.playSound(SoundManager.Sound.POP);

        updateMovesIncrement();
    }

    /**
     * A press only starts a chain: it needs an empty chain and a FILLED cell, and any other press
     * does nothing.
     */
    private void handleActionDown(GameCell cell) {
        //Если стек пустой и ячейка заполнена, то добавляем новую
        if (this.stack.isEmpty() && cell.getState() == GameCell.CellState.FILLED) {
            this.addCellToStack(cell);
            return;
        }
    }

    /**
     * Has three cases. With an empty chain, a drag onto a FILLED cell starts a chain. A drag onto
     * a new cell appends it only when its value equals the first cell's value, it is FILLED and it
     * lies at most one column and one row from the last cell, diagonals included. For example,
     * from last (2,3), cell (3,4) is accepted and (4,3) is rejected. A drag back onto a cell
     * already in the chain trims the chain back to that cell.
     */
    private void handleActionMove(GameCell cell) {

        if (!stack.isEmpty() || cell.getState() != GameCell.CellState.FILLED) {
            if (!stack.isEmpty() && !stack.contains(cell)) {
                if (!this.stack.getFirst().getCellValue().equals(cell.getCellValue())
                        || Math.abs(cell.getX() - stack.getLast().getX()) >= 2
                        || Math.abs(cell.getY() - stack.getLast().getY()) >= 2
                        || cell.getState() != GameCell.CellState.FILLED) { }
                else{
                    this.addCellToStack(cell);
                }
            } else {
                if (!stack.isEmpty()) {
                    // The cell is known to be in the chain, so popping stops at it and the chain
                    // never empties here.
                    while (!(this.stack.getLast()).equals(cell)) {
                        (this.stack.getLast()).setSelected(false);
                        this.stack.removeLast();
                    }

                    if (!stack.isEmpty()) {
                        this.scoreCell.setCellValue(ScoreRules.calculateScore(this.stack));
                        this.lastStackSize = this.stack.size();
                        this.updateMovesIncrement();
                    }
                }
            }
        }else{
            this.addCellToStack(cell);
        }

        // Runs in every case so the line follows appends and trims.
        this.updatePath();
    }

    /**
     * A chain of two or more cells is merged into its last cell. Touches stay blocked until
     * updateScore re-enables them after the bump and the fall. A chain of one cell, or none, just
     * re-enables play. Either way, the selection and the line are cleared at once.
     */
    private void handleActionUp() {
        if (stack.size() > 1) {
            this.canPlay = false;

            // Kept in a local so the delayed runnable still reaches the target cell after the
            // stack is cleared below.
            GameCell last = this.stack.getLast();

            if (!this.stack.isEmpty() && this.stack.size() > 1) {
                Iterator iterator = this.stack.iterator();

                while (iterator.hasNext()) {
                    GameCell cell = (GameCell) iterator.next();

                    if (!cell.equals(last)) {
                        cell.mergeWith(this.stack.getLast());
                    }
                }

                // After 250 ms the target cell bumps to the score cell's value. Only when that
                // bump ends do cells fall and the score update, so the fall starts from the merged
                // grid.
                this.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        SoundManager.playSound(SoundManager.Sound.MERGE);

                        last.bump(GameView.this.scoreCell.getCellValue(), new GameCell.GameCellListener() {

                            @Override
                            public void onMoveEnd(GameCell cell) {
                            }

                            @Override
                            public void onBumpEnd() {
                                GameView.this.moveCellsDown();
                                GameView.this.updateScore();
                            }
                        });
                    }
                }, 250L);
            }
        } else {
            this.canPlay = true;
        }

        Iterator iterator = this.stack.iterator();

        while (iterator.hasNext()) {
            GameCell cell = (GameCell) iterator.next();
            cell.setSelected(false);
        }

        this.stack.clear();
        this.cellPath.reset();
    }

    /**
     * Lays the board out centred in the view and creates a fresh grid, so it replaces every cell
     * and its value. The margin is 0.9 of the smaller per-cell span, and cells are square. Example
     * with 1080x1920 and 5 columns by 8 rows: margin = min(216, 240) * 0.9 = 194.4, cellWidth =
     * min(885.6 / 5, 1725.6 / 8) = 177.12, board 885.6 x 1416.96 at top 251.52.
     */
    private void applySizeChange() {
        this.gameWidth = this.getWidth();
        this.gameHeight = this.getHeight();
        float boardWidth = (float) Math.min(this.gameWidth / this.columns, this.gameHeight / this.rows) * 0.9F;
        float cellWidth = Math.min((this.gameWidth - boardWidth) / this.columns, (this.gameHeight - boardWidth) / this.rows);
        float boardPixelWidth = cellWidth * (float) this.columns;
        float boardPixelHeight = cellWidth * (float) this.rows;
        this.board = new RectF((float) (this.gameWidth / 2) - boardPixelWidth / (float) 2,
                (float) (this.gameHeight / 2) - boardPixelHeight / (float) 2,
                (float) (this.gameWidth / 2) + boardPixelWidth / (float) 2,
                (float) (this.gameHeight / 2) + boardPixelHeight / (float) 2);
        // Leave one cell of space above the board for the score cell
        if (board.top < cellWidth) {
            board.offset(0.0F, cellWidth - board.top);
        }

        // If moving the board down pushes it past the bottom edge, it shrinks on every side by
        // half the overflow, and cellWidth is recomputed from the smaller board.
        if (board.bottom > (float) this.gameHeight) {
            board.inset((board.bottom - (float) this.gameHeight) / (float) 2,
                    (board.bottom - (float) this.gameHeight) / (float) 2);
            cellWidth = Math.min(board.width() / (float) this.columns, board.height() / (float) this.rows);
        }

        this.cells = new GameCell[this.columns][this.rows];

        for (int column = 0; column < this.columns; ++column) {
            for (int row = 0; row < this.rows; ++row) {
                this.cells[column][row] = new GameCell();
            }
        }

        this.scoreCell = new GameCell();
        this.scoreCell.setState(GameCell.CellState.FILLED);
        // The score cell sits in the gap above the board, centred horizontally, one cell wide and
        // tall.
        scoreCell.setRect(new RectF(board.centerX() - cellWidth / (float) 2,
                board.top - cellWidth,
                board.centerX() - cellWidth / (float) 2 + cellWidth,
                board.top));
        RectF scoreRect = scoreCell.getRect();
        float scoreInset = scoreCell.getRect().width() * 0.1F;
        // The 10% inset on each side also shrinks the hit area, so touches in the gaps between
        // cells find no cell.
        scoreRect.inset(scoreInset, scoreCell.getRect().width() * 0.1F);

        for (int column = 0; column < this.columns; ++column) {
            for (int row = 0; row < this.rows; ++row) {
                GameCell cell = this.cells[column][row];
                cell.setX(column);
                cell.setY(row);
                float offsetX = (float) column * cellWidth;
                float offsetY = (float) row * cellWidth;
                cell.setRect(new RectF(board.left + offsetX, board.top + offsetY,
                        board.left + offsetX + cellWidth, board.top + offsetY + cellWidth));

                float cellInset = cell.getRect().width() * 0.1F;
                cell.getRect().inset(cellInset, cell.getRect().width() * 0.1F);
                List<Score> savedState = this.savedState;
                // With no saved values, each cell gets a random score taken from indexes 1 to 3 of
                // ScoreRules.getScores().
                if (savedState == null || (savedState != null && savedState.size() == 0)) {
                    List<Score> randomScores = ScoreRules.getScores();
                    int randomIndex = ScoreRules.getRandom().nextInt(3) + 1;
                    Score randomScore = randomScores.get(randomIndex);
                    cell.setCellValue(randomScore);
                }

            }
        }

        List<Score> savedState = this.savedState;
        // Filled in the same column-then-row order saveState uses, so a saved grid comes back cell
        // for cell.
        if (savedState != null && savedState.size() == this.columns * this.rows) {
            Iterator<Score> iterator = savedState.iterator();

            for (int column = 0; column < this.columns; ++column) {
                for (int row = 0; row < this.rows; ++row) {
                    this.cells[column][row].setCellValue(iterator.next());
                }
            }
        }
    }

    /**
     * Moves the cell onto the lowest empty (MOVED) slot below it. When the move ends, the same is
     * done for the cell above, so a column settles from the bottom upward. When the row-0 cell
     * finishes, the column's empty slots get new values.
     */
    private void moveCellDown(GameCell cell) {
        if (cell != null) {
            cell.moveTo(this.getNextBottomCell(cell), new GameCell.GameCellListener() {

                @Override
                public void onMoveEnd(GameCell cell) {
                    GameView.this.moveCellDown(GameView.this.getTopCell(cell));
                    if (cell.getY() == 0) {
                        GameView.this.generateNewCell(cell.getX());
                    }

                }

                @Override
                public void onBumpEnd() {}
            });
        }
    }

    /**
     * Scans down the column from the cell's row and skips the cell itself. It returns the lowest
     * MOVED cell found before the first FILLED one, or null. Example: rows 5 and 6 MOVED and row 7
     * FILLED, so from row 4 it returns row 6.
     */
    private GameCell getNextBottomCell(GameCell cell) {
        GameCell nextBottomCell = null;

        for (int k = cell.getY(); k < this.rows; ++k) {
            GameCell selectedCell = this.cells[cell.getX()][k];
            if (!cell.equals(selectedCell)) {
                if (selectedCell.getState() == GameCell.CellState.FILLED) {
                    return nextBottomCell;
                }

                if (selectedCell.getState() == GameCell.CellState.MOVED) {
                    nextBottomCell = selectedCell;
                }
            }
        }

        return nextBottomCell;
    }

    /**
     * Returns null at row 0, which ends the upward recursion in moveCellDown.
     */
    private GameCell getTopCell(GameCell cell) {
        if (cell.getY() > 0) {
            return this.cells[cell.getX()][cell.getY() - 1];
        } else {
            return null;
        }
    }

    /**
     * Linear search over the inset rectangles; returns null for points in the gaps between cells.
     */
    private GameCell getGameCellByCoords(float x, float y) {
        int k = 0;

        for (int count = this.cells.length; k < count; ++k) {
            int i = 0;

            for (int lim = this.cells[0].length; i < lim; ++i) {
                if ( this.cells[k][i].getRect().contains(x, y)) {
                    return  this.cells[k][i];
                }
            }
        }

        return null;
    }

    /**
     * Gives every MOVED cell in column x a new random score, with its index drawn from
     * minScoreValue to maxScoreValue - 1.
     */
    private void generateNewCell(int x) {
        int i = 0;

        for (int count = this.rows; i < count; ++i) {
            GameCell cell = this.cells[x][i];
            if (cell.getState() == GameCell.CellState.MOVED) {
                int minScoreValue = this.minScoreValue;
                int maxScoreValue = this.maxScoreValue;

                Score newValue = ScoreRules.getScores().get(
                        ScoreRules.getRandom().nextInt(maxScoreValue - minScoreValue) + minScoreValue);

                cell.setNewValue(newValue);
            }
        }
    }

    /**
     * Starts at the second-to-last row, because the bottom row has nothing below it to fall into.
     * Each call then climbs its column through the callbacks in moveCellDown.
     */
    final void moveCellsDown() {
        for (int i = 0; i < this.columns; ++i) {
            this.moveCellDown(this.cells[i][this.rows - 2]);
        }
    }

    private final void updateCells(Canvas canvas) {
        GameCell[][] gameCells = this.cells;
        int i = gameCells.length;

        for (int len = 0; len < i; ++len) {
            GameCell[] gameCellsArray = gameCells[len];
            int len2 = gameCellsArray.length;

            for (int j = 0; j < len2; ++j) {
                GameCell cell = gameCellsArray[j];
                cell.draw(canvas);
            }
        }

    }

    /**
     * Moves every cell to the next entry of ScoreRules.getScores(), and cells already at the last
     * entry stay there. A value missing from the list has index -1, so it becomes entry 0.
     */
    public final void doubleCells() {
        GameCell[][] gameCells = this.cells;
        int i = gameCells.length;

        for (int len = 0; len < i; ++len) {
            GameCell[] gameCellsArray = gameCells[len];
            int len2 = gameCellsArray.length;

            for (int j = 0; j < len2; ++j) {
                GameCell cell = gameCellsArray[j];

                Score currentScore = cell.getCellValue();

                Score newValue;

                if (ScoreRules.getScores().indexOf(currentScore) < ScoreRules.getScores().size() - 1) {
                    newValue = ScoreRules.getScores().get(ScoreRules.getScores().indexOf(currentScore) + 1);
                } else {
                    newValue = ScoreRules.getScores().get(ScoreRules.getScores().size() - 1);
                }

                cell.changeScoreValue(newValue);
            }
        }

    }

    /**
     * Adds the score cell's value times the boost, scaled by a factor of 1000 per step between the
     * cell's score type and the current type. For example, current ordinal 1, cell ordinal 0,
     * value 500 and boost 2 adds 500 * 2 / 1000 = 1.0. It then moves up at most one type per call:
     * above 1000 for higher types, or at 10000 for type 0. For example, 12000 of type 0 becomes
     * 12.0 of the next type.
     */
    final void updateScore() {
        int currentOrdinal = this.currentScoreType.ordinal();
        Score cellValue = this.scoreCell.getCellValue();
        int cellOrdinal = cellValue.getType().ordinal();

        // Convert the merged value into the unit of the current score type
        if (currentOrdinal == cellOrdinal) {
            this.currentScore += cellValue.getValue().getScore() * this.scoreBoostKoef;
        } else if (currentOrdinal == cellOrdinal - 1) {
            this.currentScore += cellValue.getValue().getScore() * 1000 * this.scoreBoostKoef;
        } else if (currentOrdinal == cellOrdinal - 2) {
            this.currentScore += cellValue.getValue().getScore() * 1000000 * this.scoreBoostKoef;
        } else if (currentOrdinal == cellOrdinal - 3) {
            this.currentScore += cellValue.getValue().getScore() * 1000000000 * this.scoreBoostKoef;
        } else if (currentOrdinal == cellOrdinal - 4) {
            this.currentScore += (long) cellValue.getValue().getScore() * 1000000000000L * this.scoreBoostKoef;
        } else if (currentOrdinal == cellOrdinal - 5) {
            this.currentScore += (long) cellValue.getValue().getScore() * 1000000000000000L * this.scoreBoostKoef;
        } else if (currentOrdinal == cellOrdinal + 1) {
            this.currentScore += (cellValue.getValue().getScore() * this.scoreBoostKoef) / 1000.0F;
        } else if (currentOrdinal == cellOrdinal + 2) {
            this.currentScore += (cellValue.getValue().getScore() * this.scoreBoostKoef) / 1E06F;
        } else if (currentOrdinal == cellOrdinal + 3) {
            this.currentScore += (cellValue.getValue().getScore() * this.scoreBoostKoef) / 1E09F;
        } else if (currentOrdinal == cellOrdinal + 4) {
            this.currentScore += (cellValue.getValue().getScore() * this.scoreBoostKoef) / 1E12F;
        } else if (currentOrdinal == cellOrdinal + 5) {
            this.currentScore += (cellValue.getValue().getScore() * this.scoreBoostKoef) / 1E15F;
        }

        if (this.currentScore > 1000.0 && this.currentScoreType.ordinal() != 0) {
            this.currentScore /= 1000.0;
            this.currentScoreType = ScoreRules.nextScoreType(this.currentScoreType);
        }

        if (this.currentScore >= 10000.0 && this.currentScoreType.ordinal() == 0) {
            this.currentScore /= 1000.0;
            this.currentScoreType = ScoreRules.nextScoreType(this.currentScoreType);
        }

        Object[] values;
        String format;

        // Higher types show three decimals, e.g. "12.000" followed by the type's suffix, and type
        // 0 shows a whole number.
        if (this.currentScoreType.ordinal() > 0) {
            format = "%.3f";
            values = new Object[]{this.currentScore};
        } else {
            format = "%.0f";
            values = new Object[]{this.currentScore};
        }

        String formattedScore = String.format(format, Arrays.copyOf(values, values.length));

        this.gameListener.onScoreChanged(formattedScore + this.currentScoreType.getType(), this.lastStackSize);
        // Ends the merge phase that handleActionUp started, so touches are accepted again.
        this.canPlay = true;
    }

    public final void drawOn(Canvas canvas) {

        // Skips drawing until the view has a size. A size change rebuilds the whole grid, but not
        // while a chain is held or a merge runs on the old cells.
        if (this.getWidth() != 0 && this.getHeight() != 0) {

            if ((this.gameWidth != this.getWidth() || this.gameHeight != this.getHeight())
                    && (this.cells == null || this.stack.isEmpty() && this.canPlay)) {
                this.applySizeChange();
            }

            // Clears to transparent rather than filling, since the constructor made the view
            // non-opaque.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawRoundRect(this.board, this.getBoardCornerRadius(), this.getBoardCornerRadius(), this.boardPaint);
            // The line takes the colour of the first chained cell's value, which every cell in the
            // chain shares.
            if (!this.cellPath.isEmpty() && !this.stack.isEmpty()) {
                this.pathPaint.setColor(this.stack.getFirst().getCellValue().getValue().getColor());
                canvas.drawPath(this.cellPath, this.pathPaint);
            }

            this.updateCells(canvas);

            if (!this.stack.isEmpty()) {
                this.scoreCell.draw(canvas);
            }

        }
    }



    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final synchronized boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored after game over and during a merge. Synchronized on the view, like
        // GameThread's drawOn, so a touch never changes the chain or grid mid-frame.
        if (!this.gameOver && this.canPlay) {
            float x = event.getX();
            float y = event.getY();
            // Dragging off the board ends the chain as if the finger were lifted, and returning
            // false stops the rest of this gesture from being delivered.
            if (!this.board.contains(x, y)) {
                this.handleActionUp();
                return false;
            } else {
                GameCell item = this.getGameCellByCoords(x, y);
                // Lifting the finger in a gap between cells still ends the chain.
                if (item == null && event.getAction() == MotionEvent.ACTION_UP) {
                    this.handleActionUp();
                }

                if (item != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            this.handleActionDown(item);
                            break;
                        case MotionEvent.ACTION_UP:
                            this.handleActionUp();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            this.handleActionMove(item);
                    }
                }

                // Returning true on ACTION_DOWN is what makes Android deliver the following MOVE
                // and UP events of the gesture.
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Also enables play, so touches are accepted only once a listener exists to receive the
     * callbacks.
     */
    public final void setGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
        this.canPlay = true;
    }

    /**
     * Writes values in column-then-row order, which applySizeChange reads back in the same order;
     * score, type, boost and minimum value go along with them.
     */
    public final void saveState(GameState user) {
        List<Score> collection = new ArrayList<>();

            GameCell[][] list = this.cells;
            int len = list.length;

            for (int i = 0; i < len; ++i) {
                GameCell[] gameCells = list[i];
                int i2 = gameCells.length;

                for (int len2 = 0; len2 < i2; ++len2) {
                    GameCell cell = gameCells[len2];
                    collection.add(cell.getCellValue());
                }
            }

        user.minScoreValue = this.minScoreValue;
        user.setScoreType(this.currentScoreType);
        user.score = this.currentScore;
        user.boostKoef = this.scoreBoostKoef;
        user.setLevelState(collection);
    }

    /**
     * Rebuilds the grid right away from the restored values instead of waiting for drawOn to see a
     * size change.
     */
    public final void restart(GameState user) {
        this.restoreState(user);
        this.applySizeChange();
        this.gameOver = false;
        this.canPlay = true;
    }

    /**
     * The level values are only stored here and take effect at the next applySizeChange.
     */
    public final void restoreState(GameState user) {
        this.setMinScoreValue(user.minScoreValue);
        this.currentScoreType = user.scoreType;
        this.currentScore = user.score;
        this.scoreBoostKoef = user.boostKoef;
        this.savedState = user.levelState;
    }

    /**
     * Collects every cell value, shuffles them and writes them back in the same traversal order,
     * so the grid keeps exactly the same values in new places.
     */
    public final void shuffleCells() {
        List collection = new ArrayList();

            GameCell[][] list = this.cells;
            int len = list.length;

            for (int i = 0; i < len; ++i) {
                GameCell[] gameCells = list[i];
                int i2 = gameCells.length;

                for (int len2 = 0; len2 < i2; ++len2) {
                    GameCell cell = gameCells[len2];
                    collection.add(cell.getCellValue());
                }
            }

        Collections.shuffle(collection);

            int k = 0;
            GameCell[][] list_2 = this.cells;
            int len_2 = list_2.length;

            for (int i_2 = 0; i_2 < len_2; ++i_2) {
                GameCell[] gameCells_2 = list_2[i_2];
                int i2_2 = gameCells_2.length;

                for (int len2_2 = 0; len2_2 < i2_2; ++len2_2) {
                    GameCell cell_2 = gameCells_2[len2_2];
                    cell_2.changeScoreValue((Score) collection.get(k++));
                }
            }

    }

    /**
     * A new render thread is created and started each time the surface becomes available.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        gameThread = new GameThread(this);
        if (gameThread != null) {
            gameThread.setRunning(true);
        }
        if (gameThread != null) {
            gameThread.start();
        }
    }

    /**
     * Stops the render loop and waits for the thread to finish, retrying the join if interrupted.
     * Returning true lets the TextureView release the surface texture.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {


        if (this.gameThread != null) {
            this.gameThread.setRunning(false);
        }

        boolean retry = true;
        while (retry) {
            try {
                if (this.gameThread != null) {
                    this.gameThread.join();
                }
                retry = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private final Lazy boardCornerRadiusDelegate;

    /**
     * Registers itself as the surface listener and makes the view non-opaque so cleared pixels
     * show what is behind it. It builds a white filled board paint and a stroked path paint, both
     * with the same resource-based shadow, and sets defaults: minimum value 1, boost 1 and type
     * SIMPLE.
     */
    public GameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setSurfaceTextureListener(this);
        this.setOpaque(false);

        this.columns = GameViewKt.DEFAULT_COLUMN_COUNT;
        this.rows = GameViewKt.DEFAULT_ROW_COUNT;

        this.boardCornerRadiusDelegate = LazyKt.lazy(
                new Function0<Float>() {
                    @Override
                    public Float invoke() {
                        return (float) GameView.this.getResources().getDimensionPixelSize(R.dimen.board_corner_radius);
                    }
                }
            );

            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(Color.WHITE);
            fillPaint.setStyle(Paint.Style.FILL);
            float shadowRadius = (float) App.Companion.getInstance().getResources().getDimensionPixelSize(R.dimen.game_shadow_radius);
            float shadowDx = (float) App.Companion.getInstance().getResources().getDimensionPixelSize(R.dimen.game_shadow_dx);
            float shadowDy = (float)  App.Companion.getInstance().getResources().getDimensionPixelSize(R.dimen.game_shadow_dy);
            fillPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy,
                    ContextCompat.getColor(App.Companion.getInstance(), R.color.game_shadow_color));
            this.boardPaint = fillPaint;

            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(Color.GREEN);
            strokePaint.setStyle(Paint.Style.STROKE);
            int cellStrokeWidth = this.getResources().getDimensionPixelSize(R.dimen.cell_line_width);
            strokePaint.setStrokeWidth((float) cellStrokeWidth);
            float pathShadowRadius = (float) App.Companion.getInstance().getResources().getDimensionPixelSize(R.dimen.game_shadow_radius);
            float pathShadowDx = (float) App.Companion.getInstance().getResources().getDimensionPixelSize(R.dimen.game_shadow_dx);
            float pathShadowDy = (float) App.Companion.getInstance().getResources().getDimensionPixelSize(R.dimen.game_shadow_dy);
            strokePaint.setShadowLayer(pathShadowRadius, pathShadowDx, pathShadowDy,
                    ContextCompat.getColor(App.Companion.getInstance(), R.color.game_shadow_color));
            this.pathPaint = strokePaint;
            this.board = new RectF();
            this.stack = new LinkedList<>();
            this.cellPath = new Path();
            this.minScoreValue = 1;
            this.maxScoreValue = this.minScoreValue + GameViewKt.SCORE_RANGE;
            this.currentScoreType = ScoreTypes.SIMPLE;
            this.scoreBoostKoef = 1;
        }

    public GameView(Context context) {
        this(context, null, 0);
    }

    public GameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
