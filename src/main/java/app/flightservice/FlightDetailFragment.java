/*
 * Shows the delays and messages of one flight in two pull-to-refresh lists, lets a permitted user
 * add or delete delays, and reloads both lists on a timer while the chosen day is today.
 * Permissions are read in onCreateView, and the flight, its certified flag and the day filter in
 * onViewCreated, before onResume starts the first load. Each load or edit runs in a ProgressTask
 * whose background step queries or writes through FlightDelayRepository or FlightMessageRepository
 * and whose finish step posts list and button updates to the UI thread. The selection fields are
 * shared by the adapter callbacks, the reload steps and the delete step, and updateButtons derives
 * button state from them together with canEdit and certified.
 */
package app.flightservice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FlightDelayAdapter;
import app.adapter.FlightMessageAdapter;
import app.async.ProgressTask;
import app.flight.dialogs.DelayDialog;
import app.cysanor.CysaNorFragment;
import app.taldavo.SelectionListener;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.flt.FlightDTO;
import com.garsavan.db.dto.flt.FlightDelayDTO;
import com.garsavan.db.dto.flt.FlightMessageDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import androidx.core.content.ContextCompat;

import db.flight.FlightDelayRepository;
import db.flight.FlightMessageRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import util.DateUtils;

/**
 * Fragment showing the delays and messages of a flight.
 */
public class FlightDetailFragment extends Fragment implements SelectionListener {

	/**
	 * Used as the log tag and as the fragment tag when the delay dialog is shown.
	 */
	private static final String TAG = FlightDetailFragment.class.getSimpleName();
	
	/* the flight */
	private FlightDTO flight;
	/* day filter */
	private Calendar dayFilter;
	/* flight certified status */
	private boolean certified;
	/* delay list */
	private ListView delayList;
	/* delay list adapter */
	private FlightDelayAdapter delayAdapter;
	/* message list */
	private ListView messageList;
	/* message list adapter */
	private FlightMessageAdapter messageAdapter;
	/*selected delay on list item */
	private FlightDelayDTO selectedDelay;
	/* selected message on list item */
	private FlightMessageDTO selectedMessage;
	/* display flight message */
	private TextView messageText;
	/* add delay button */
	private ImageButton addDelayButton;
	/* delete delay button */
	private ImageButton deleteDelayButton;
	/* can user edit item */
	private boolean canEdit;
	/* can user view item */
	private boolean canView;
	/* delay dialog */
	private DelayDialog delayDialog;
	/* main progress bar */
	private ProgressBar progressBar;
	/* background tasks */
	private ProgressTask delayTask, messageTask, addDelayTask, removeDelayTask;
	
	/**
	 * Its spinner is stopped when the delay reload finishes or when viewing is not permitted.
	 */
	private SwipeRefreshLayout delaySwipeRefresh;
	
	/**
	 * Its spinner is stopped when the message reload finishes or when viewing is not permitted.
	 */
	private SwipeRefreshLayout messageSwipeRefresh;
	
	/**
	 * Created in onResume and cancelled there before a new one is made, so at most one runs;
	 * onDestroyView cancels it too.
	 */
	private Timer refreshTimer;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			// Both flags default to false, so if the user lookup throws, the lists never load and
			// the edit buttons stay disabled.
			this.canView = AppHolder.getInstance().getCurrentUser().hasPermission("VIEW_ITEM_MESSAGE", 
					"FLIGHTWATCHAPP", "CYSANOR"); 
			this.canEdit = AppHolder.getInstance().getCurrentUser().hasPermission("EDIT_ITEM", 
					"FLIGHTWATCHAPP", "CYSANOR"); 			
		} catch (Exception e) {
			Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
		}
		return inflater.inflate(R.layout.fragment_flight_message_and_dalay, container, false);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Every pending task is cancelled so none posts updates into views that no longer
			// exist; nulling each reference lets a later refresh start fresh.
			if (this.delayTask != null) {
				this.delayTask.cancel();
				this.delayTask = null;
			}
			if (this.messageTask != null) {
				this.messageTask.cancel();
				this.messageTask = null;
			}
			if (this.addDelayTask != null) {
				this.addDelayTask.cancel();
				this.addDelayTask = null;
			}
			if (this.removeDelayTask != null) {
				this.removeDelayTask.cancel();
				this.removeDelayTask = null;
			}
			
			if (this.refreshTimer != null) {
				// purge drops cancelled tasks from the queue, then cancel stops the timer thread;
				// a cancelled Timer cannot be scheduled again, which is why onResume always builds
				// a new one.
				this.refreshTimer.purge();
				this.refreshTimer.cancel();
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			// Loads both lists right away on every resume and records the current time as the last
			// refresh.
			refreshAll();
			
			if (refreshTimer != null) {
				refreshTimer.cancel();
			}
			// Auto-refresh runs only when getVersionCode returns a positive number, which is used
			// as the period in seconds and multiplied by 1000 for the Timer's milliseconds.
			if (AppHolder.getInstance().getVersionCode() > 0) {
				long delay = 0;
				long value = AppHolder.getInstance().getLongValueForClass(FlightDetailFragment.class);
				if (value > 0) {
					// The first tick comes one period after the last refresh: a period of 60 with
					// the last refresh 15000 ms ago gives 60000 - 15000 = 45000 ms. Since
					// refreshAll just stored the time, the elapsed part here is near zero; a
					// result of zero or less leaves delay at 0.
					long next_refresh = (AppHolder.getInstance().getVersionCode() * 1000) - 
							(System.currentTimeMillis() - 
									AppHolder.getInstance().getLongValueForClass(FlightDetailFragment.class));
					if (next_refresh > 0) {
						delay = next_refresh; 
					}
				}
				// scheduleAtFixedRate keeps ticks on the fixed period measured from the first run,
				// not from the end of the previous tick.
				refreshTimer = new Timer();
				refreshTimer.scheduleAtFixedRate(new TimerTask() {

					@Override
					public void run() {
						// This runs on the Timer thread, not the UI thread, so the reload is posted
						// to the UI thread. It reloads only when the day filter is today, compared
						// as formatted strings, so past days are never auto-refreshed.
						if (dayFilter != null) {
							String current = DateUtils.formatDate(dayFilter.getTime());
							String today = DateUtils.formatDate(new Date());
							if (current.equals(today)) {
								android.app.Activity activity = getActivity();
								if (activity != null) {
									activity.runOnUiThread(() -> refreshAll());
								}
							}
						}
					}
				}, delay, AppHolder.getInstance().getVersionCode() * 1000);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	private void refreshAll() {
		// Stamps the shared last-refresh time before both loads start; a successful delay load
		// stamps it again.
		AppHolder.getInstance().putLongValueForClass(FlightDetailFragment.class, System.currentTimeMillis());
		refreshDelays();
		refreshMessages();	
	}
	
	/**
	 * Called for refreshing delay list.
	 */
	private void refreshDelays() {
		try {
			if (this.canView) {
				// A running delay load is cancelled and replaced, so only the latest result
				// reaches the list.
				if (this.delayTask != null) {
					this.delayTask.cancel();
					this.delayTask = null;
				}
				// The result travels in the anonymous subclass's own field from doInBackground to
				// updateDelayList, which onFinished posts to the UI thread.
				this.delayTask = new ProgressTask(getActivity(), this.progressBar, false) {
					
					private List<FlightDelayDTO> delays;
					
					@Override
					protected void doInBackground() throws Exception {
						List<DTOFilter> filter = new ArrayList<DTOFilter>();
						DTOFilter dtoFilter = new DTOFilter(DTOFilter.EQ_FILTER, "flightOid", FlightDelayDTO.class);
						dtoFilter.setParamOne(flight.getOid());
						filter.add(dtoFilter);
						this.delays = (List<FlightDelayDTO>)FlightDelayRepository.getInstance().selectList(
								-1L, "oid", null, null, filter);
					}
					
					@Override
					protected void onFinished() {
						try {
							// The update is posted only when isLifecycleReady accepts the current
							// activity; otherwise the list and the swipe spinner are left as they
							// were.
							if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										updateDelayList();
									}
								});
							}
						} catch (Exception e) {
							Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
						} finally {
							// super.onFinished sits in finally so the base class finishing work
							// runs even if posting the update throws.
							super.onFinished();
						}
					}
					
					private void updateDelayList() {
						// The list is rebuilt from scratch; the previous selection is reapplied
						// only if the new result still contains it, which relies on the DTOs'
						// equals.
						delayAdapter.clear();
						if (this.delays != null && this.delays.size() > 0) {
							delayAdapter.addAll(this.delays);
							if (this.delays.contains(selectedDelay)) {
								// select previous selected
								delayAdapter.setSelectedItem(selectedDelay);
							}
							// The selection is read back from the adapter, so a delay missing from
							// the reload is dropped; an empty result clears it.
							selectedDelay = (FlightDelayDTO) delayAdapter.getSelectedItem();
						} else {
							selectedDelay = null;
						}
						
						delayAdapter.notifyDataSetChanged();
						// Button state depends on selectedDelay, so it is refreshed only after the
						// selection is settled.
						updateButtons();
						delaySwipeRefresh.setRefreshing(false);
					}
					
					@Override
					protected void onSuccess() {
						super.onSuccess();
						// A successful load stamps the time again, moving the start point onResume
						// uses to compute the next tick.
						AppHolder.getInstance().putLongValueForClass(FlightDetailFragment.class, System.currentTimeMillis());
					}
				};
				this.delayTask.execute();
			} else {
				// Without view permission no load runs, so the spinner started by a pull gesture
				// must be stopped here.
				delaySwipeRefresh.setRefreshing(false);
			}
		} catch (Exception e) {
			Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
		}
	}
	
	/**
	 * Called for refreshing message list.
	 */
	private void refreshMessages() {
		try {
			if (!this.canView) {
				// Same rule as for delays: no load without view permission, but the pull spinner
				// still has to stop.
				messageSwipeRefresh.setRefreshing(false);
				return;
			}
			if (this.messageTask != null) {
				this.messageTask.cancel();
				this.messageTask = null;
			}
			this.messageTask = new ProgressTask(getActivity(), this.progressBar, false) {
				
				private List<FlightMessageDTO> messages;
				
				@Override
				protected void doInBackground() throws Exception {
					List<DTOFilter> filter = new ArrayList<DTOFilter>();
					DTOFilter dtoFilter = new DTOFilter(DTOFilter.EQ_FILTER, "flightOid", FlightMessageDTO.class);
					dtoFilter.setParamOne(flight.getOid());
					filter.add(dtoFilter);
					
					this.messages = (List<FlightMessageDTO>)FlightMessageRepository.getInstance().selectList(
							-1L, "oid", null, null, filter);
				}
				
				@Override
				protected void onFinished() {
					try {
						if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									updateMessageList();
								}
							});
						}
					} catch (Exception e) {
						Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
					} finally {
						super.onFinished();
					}
				}
				
				private void updateMessageList() {
					messageAdapter.clear();
					if (this.messages != null && this.messages.size() > 0) {
						messageAdapter.addAll(this.messages);
						if (this.messages.contains(selectedMessage)) {
							// select previous selected
							messageAdapter.setSelectedItem(selectedMessage);
						}
					}
					// Unlike the delay list, the selection is read back from the adapter even when
					// the result is empty, and updateMessageText then shows that message or clears
					// the text.
					selectedMessage = (FlightMessageDTO) messageAdapter.getSelectedItem();
					updateMessageText();
					messageAdapter.notifyDataSetChanged();
					messageSwipeRefresh.setRefreshing(false);
				}
			};
			this.messageTask.execute();
		} catch (Exception e) {
			Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			// A swipe reloads only its own list, whereas onResume and the timer reload both.
			this.delaySwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pull_to_refresh_delay);
			this.delaySwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					FlightDetailFragment.this.onDelayRefresh();
				}
			});
			
			this.messageSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pull_to_refresh_message);
			this.messageSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					FlightDetailFragment.this.onMessageRefresh();
				}
			});
			
			// The flight and its certified flag come from values stored under the CysaNor key, the
			// day filter from this fragment's arguments; the first load in onResume queries by
			// flight.getOid().
			this.flight = (FlightDTO)AppHolder.getInstance().getStoredValue(
					CysaNorFragment.getCysaNorKey(), "flightDTO");
			this.dayFilter = (Calendar)getArguments().getSerializable("dayCalendarFilter");
			this.certified = (Boolean)AppHolder.getInstance().getStoredValue(
					CysaNorFragment.getCysaNorKey(), "flightCertified");
			
			// The progress bar lives in the activity layout, not this fragment's view, and every
			// task here shares it.
			this.progressBar = (ProgressBar)getActivity().findViewById(R.id.main_progress_bar);
			this.delayList = (ListView) view.findViewById(R.id.flight_delay_list);
			this.delayAdapter = new FlightDelayAdapter(getActivity(), delayList, this.flight);
			this.delayList.setAdapter(delayAdapter);
			// The fragment listens to both adapters; onItemSelected2 tells them apart by list id.
			this.delayAdapter.addListener(this);
			
			this.messageList = (ListView) view.findViewById(R.id.flight_message_list);
			this.messageAdapter = new FlightMessageAdapter(getActivity(), messageList, this.flight);
			this.messageList.setAdapter(messageAdapter);
			this.messageAdapter.addListener(this);
			
			this.messageText = (TextView) view.findViewById(R.id.message);
			this.addDelayButton = (ImageButton) view.findViewById(R.id.button_add_delay);
			// The dialog gets this fragment as its listener along with the add button.
			this.delayDialog = new DelayDialog(getActivity(), this.addDelayButton, this, this.flight);
			this.addDelayButton.setOnClickListener((view1) -> onAddDelayClick(view1));

			this.deleteDelayButton = (ImageButton) view.findViewById(R.id.button_del_delay);
			// Sets the initial button state before any selection exists, so delete starts
			// disabled.
			updateButtons();
			this.deleteDelayButton.setOnClickListener((v) -> showRemoveDialog(v));
			
		} catch (Exception e) {
			Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
		}
	}
	
	private void onDelayRefresh() {
		refreshDelays();
	}
	
	private void onMessageRefresh() {
		refreshMessages();
	}
	
	private void onAddDelayClick(View view) {
		// Only shows the dialog; saving happens later through onItemSelected2.
		delayDialog.show(getParentFragmentManager(), TAG);
	}
	
	/**
	 * Deletion needs confirmation; the positive button removes whatever delay is selected at the
	 * moment it is pressed.
	 */
	private void showRemoveDialog(View view) {
		AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
		alertDialog.setTitle(getString(R.string.remove_service_title));
		alertDialog.setMessage(getString(R.string.remove_service_msg));
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (di, i) -> dismissDialog(di, i));
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.confirm), (di, i) -> onRemoveConfirmed(di, i));
		alertDialog.show();
	}
	
	private static void dismissDialog(DialogInterface di, int i) { di.dismiss(); }
	
	private void onRemoveConfirmed(DialogInterface di, int i) {
		removeDelay();
		di.dismiss();
	}
	
	/**
	 * Called for adding delay.
	 * 
	 * @param newDelay delay to save
	 */
	private void addDelay(FlightDelayDTO newDelay) {
		try {
			// Adding needs edit permission and an uncertified flight, the same rule updateButtons
			// uses to enable the add button.
			if (this.canEdit && !this.certified) {
				if (this.addDelayTask != null) {
					this.addDelayTask.cancel();
					this.addDelayTask = null;
				}
				this.addDelayTask = new ProgressTask(getActivity(), this.progressBar, false) {
					
					private FlightDelayDTO addedDelay = null;
					
					@Override
					protected void doInBackground() throws Exception {
						// The record returned by the repository, not the one passed in, is what
						// goes into the list.
						this.addedDelay = FlightDelayRepository.getInstance().saveDto(false, newDelay);
					}
					
					@Override
					protected void onFinished() {
						try {
							if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										updateAfterAdd();
									}
								});
							}
						} catch (Exception e) {
							Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
						} finally {
							super.onFinished();
						}
					}
					
					@Override
					protected void onError(Exception exception) {
						// A failed save leaves addedDelay null, so updateAfterAdd shows the
						// service error dialog instead of changing the list.
						this.addedDelay = null;
					};
					
					private void updateAfterAdd() {
						if (this.addedDelay != null) {
							// update adapter
							delayAdapter.add(this.addedDelay);
							delayAdapter.setSelectedItem(this.addedDelay);
							selectedDelay = this.addedDelay;
							delayAdapter.notifyDataSetChanged();
							updateButtons();
							if (delayDialog.isAdded()) {
								delayDialog.dismiss();
							}
							Toast.makeText(getActivity(), R.string.delay_added, Toast.LENGTH_SHORT).show();
						} else {
							showRestError();
						}
					}
				};
			}
			this.addDelayTask.execute();
		} catch (Exception e) {
			Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
		}
	}
	
	private void removeDelay() {
		try {
			// Deleting checks only edit permission, while updateButtons keeps the delete button
			// disabled on certified flights.
			if (this.canEdit) {
				if (this.removeDelayTask != null) {
					this.removeDelayTask.cancel();
					this.removeDelayTask = null;
				}
				this.removeDelayTask = new ProgressTask(getActivity(), this.progressBar, false) {
					
					private boolean removed;
					
					@Override
					protected void doInBackground() throws Exception {
						// Deletes whichever delay is selected when this step runs;
						// updateAfterRemove reads the same field again to take it out of the list.
						this.removed = FlightDelayRepository.getInstance().deleteEntity(selectedDelay);
					}
					
					@Override
					protected void onFinished() {
						try {
							if (AppHolder.getInstance().isLifecycleReady(getActivity())) {
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										updateAfterRemove();
									}
								});
							}
						} catch (Exception e) {
							Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
						} finally {
							super.onFinished();
						}
					}
					
					@Override
					protected void onError(Exception exception) {
						super.onError(exception);
						// A failure leaves removed false, so updateAfterRemove changes neither the
						// list nor the selection.
						this.removed = false;
					};
					
					private void updateAfterRemove() {
						if (this.removed) {
							// update adapter
							delayAdapter.remove(selectedDelay);
							delayAdapter.notifyDataSetChanged();
							selectedDelay = null;
							updateButtons();
							Toast.makeText(getActivity(), R.string.delay_removed, Toast.LENGTH_SHORT).show();
						}
					}
				};
			}
			this.removeDelayTask.execute();
		} catch (Exception e) {
			Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
		}
	}
	
	private static void dismissRestError(DialogInterface di, int i) { di.dismiss(); }
	
	/**
	 * Shown when saving a delay returns no record.
	 */
	private void showRestError() {
		AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
		alertDialog.setTitle(getString(R.string.rest_service_error_title));
		alertDialog.setMessage(getString(R.string.rest_service_error_msg));
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (di, i) -> dismissRestError(di, i));
		alertDialog.show();
	}
	
	/**
	 * Displays the selected message.
	 */
	private void updateMessageText() {
		try {
			// The text is cleared when nothing is selected, for example after a reload with no
			// messages.
			if (this.selectedMessage != null) {
				this.messageText.setText(this.selectedMessage.getMessage());
			} else {
				this.messageText.setText("");
			}
		} catch (Exception e) {
			Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
		}
	}
	
	/**
	 * Update GUI buttons.
	 */
	private void updateButtons() {
		try {
			// Add needs edit permission and an uncertified flight; delete needs those plus a
			// selected delay. Disabled buttons are tinted with the light background color so they
			// look greyed out.
			if (this.canEdit && !this.certified) {
				this.addDelayButton.setEnabled(true);
				this.addDelayButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
				if (this.selectedDelay != null) {
					this.deleteDelayButton.setEnabled(true);
					this.deleteDelayButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black), PorterDuff.Mode.SRC_IN);
				} else {
					this.deleteDelayButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
					this.deleteDelayButton.setEnabled(false);
				}
			} else {
				this.addDelayButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
				this.addDelayButton.setEnabled(false);
				this.deleteDelayButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
				this.deleteDelayButton.setEnabled(false);
			}
		} catch (Exception e) {
			Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
			// On any failure delete is forced off, since its action depends on the selection
			// state.
			this.deleteDelayButton.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.background_light), PorterDuff.Mode.SRC_IN);
			this.deleteDelayButton.setEnabled(false);
		}
	}
		
	@Override
	public void onItemSelected2(AdapterView parent, View view, PersistentDTO item, int position, int listId) {
		// listId names the source: the delay list, the message list, or the add-delay button,
		// which carries a new delay to save; other ids are ignored.
		switch(listId) {
			case R.id.flight_delay_list:
				try {
					this.selectedDelay = (FlightDelayDTO)item;
					updateButtons();
				} catch (Exception e) {
					Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
				}
				break;
			case R.id.flight_message_list:
				try {
					this.selectedMessage = (FlightMessageDTO)item;
					updateMessageText();
				} catch (Exception e) {
					Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
				}
				break;
			case R.id.button_add_delay:
				try {
					// instanceof also rejects a null item, so nothing is saved without a delay.
					if (item instanceof FlightDelayDTO) {
						addDelay((FlightDelayDTO)item);
					}
				} catch (Exception e) {
					Log.e(FlightDetailFragment.TAG, e.getMessage(), e);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Bulk selection changes and clears are not acted on here.
	 */
	@Override
	public void onSelectionChanged(AdapterView parent, View view, List selection, int listId) {
	}

	@Override
	public void onSelectionCleared(AdapterView parent, View view, int listId) {
	}
	
}
