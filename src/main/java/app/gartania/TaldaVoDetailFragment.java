/*
 * Shows one StaffDailyAvailabilityDTO in a centered, untitled dialog. The constructor fills a
 * summary adapter from the given list and builds three date formats from the passed context.
 * onViewCreated looks up the widgets, attaches the adapter and then calls bindDto, which sets a
 * status icon, the date, shift, absence and skill or office acronyms, and the earliest enter and
 * latest exit times. onResume sizes the window to 95% by 75% of the screen. Exceptions in binding
 * are logged, not thrown, so a failure leaves the fields set before it in place.
 */
package app.gartania;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.taldavo.SelectableListAdapter;
import app.taldavo.StaffDailyAvailabilitySummaryAdapter;

import com.garsavan.db.dto.org.StaffDailyAvailabilityDTO;
import com.garsavan.db.dto.org.StaffDailyAvailabilitySummaryDTO;
import com.garsavan.db.dto.org.StaffDailyTimestampDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import androidx.core.content.ContextCompat;

public class TaldaVoDetailFragment extends androidx.fragment.app.DialogFragment {

	// == private final static members ==
	private final static String TAG = TaldaVoDetailFragment.class.getSimpleName();

	// == private members ==
	private Context context;

	// == context members ==
	private StaffDailyAvailabilityDTO dto;

	// == ui widgets ==
	private TextView refDateView;
	private TextView shiftInstanceView;
	private TextView absenceView;
	private TextView skillView;
	private TextView enterView;
	private TextView exitView;
	private ImageView certifiedIcon;
	private ListView detailList;
	private Button closeButton;

	/**
	 * Created and filled in the constructor, before any view exists; onViewCreated later attaches
	 * it to detailList.
	 */
	private SelectableListAdapter<StaffDailyAvailabilitySummaryDTO> adapter;
	private SimpleDateFormat dateFormat;
	private SimpleDateFormat dayTimeFormat;
	private SimpleDateFormat timeFormat;
	/**
	 * Both calendars are reused on every bindDto call: refCalendar holds the reference date and
	 * eventCalendar each found timestamp, so their day of month can be compared.
	 */
	Calendar refCalendar;
	Calendar eventCalendar;

	// == ctor ==
	public TaldaVoDetailFragment(Context context, StaffDailyAvailabilityDTO dto, List<StaffDailyAvailabilitySummaryDTO> dtoList) {
		super();
		this.context = context;
		this.dto = dto;
		// A null dtoList leaves the adapter empty rather than failing.
		this.adapter = new StaffDailyAvailabilitySummaryAdapter(context);
		if (dtoList != null) {
			this.adapter.addAll(dtoList);
		}
		// getContext() returns the context field, so it must be assigned above before these format lookups
		// run.
		this.dateFormat = new SimpleDateFormat(getContext().getString(R.string.def_format_extenddaydate));
		this.dayTimeFormat = new SimpleDateFormat(getContext().getString(R.string.def_format_daytime));
		this.timeFormat = new SimpleDateFormat(getContext().getString(R.string.def_format_time));
		this.refCalendar = Calendar.getInstance();
		this.eventCalendar = Calendar.getInstance();
		// When offline, all three formats are set explicitly to the device's default time zone.
		if (AppHolder.getInstance().isOffline()) {
			this.dateFormat.setTimeZone(TimeZone.getDefault());
			this.dayTimeFormat.setTimeZone(TimeZone.getDefault());
			this.timeFormat.setTimeZone(TimeZone.getDefault());
		}
	}

	// == private methods ==
	// returns the earliest enter time-stamp met by the iterator
	private Date findEarliestEnter(Iterator<StaffDailyTimestampDTO> timestampDtoIterator) {
		// Only timestamps whose getEnter() is true count, compared by getBestRefTs. For enters at
		// 08:10 and 07:55 the result is 07:55. A null iterator or no enter entries gives null, and
		// an exception mid-loop is logged and the earliest found so far is returned.
		Date d = null;
		try {
			while ((timestampDtoIterator != null) && timestampDtoIterator.hasNext()) {
				StaffDailyTimestampDTO nextTimestampDto = timestampDtoIterator.next();
				if (!nextTimestampDto.getEnter()) {
					continue;
				}
				if ((d == null) || d.after(nextTimestampDto.getBestRefTs())) {
					d = nextTimestampDto.getBestRefTs();
				}
			}

		}
		catch (Exception ex) {
			Log.e(TAG, ex.getMessage(), ex);
		}
		return d;
	}
	// returns the latest exit time-stamp met by the iterator
	private Date findLatestExit(Iterator<StaffDailyTimestampDTO> timestampDtoIterator) {
		// Mirror of findEarliestEnter: skips enter entries and keeps the latest getBestRefTs among
		// exits. For exits at 17:00 and 18:30 the result is 18:30; null when none is found.
		Date d = null;
		try {
			while ((timestampDtoIterator != null) && timestampDtoIterator.hasNext()) {
				StaffDailyTimestampDTO nextTimestampDto = timestampDtoIterator.next();
				if (nextTimestampDto.getEnter()) {
					continue;
				}
				if ((d == null) || d.before(nextTimestampDto.getBestRefTs())) {
					d = nextTimestampDto.getBestRefTs();
				}
			}
		}
		catch (Exception ex) {
			Log.e(TAG, ex.getMessage(), ex);
		}
		return d;
	}

	// == ui event handlers ==
	private void onCloseClicked(View v) {
		dismiss();
	}

	// == private methods ==
	private void bindDto(StaffDailyAvailabilityDTO dto) {
		Date d;
		try {
			// The icon starts as a red check, turns green when certified, and becomes an orange
			// euro when a payroll session with an oid exists. Because the paid test runs last, it
			// wins: a certified and paid record shows the orange euro.
			this.certifiedIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_check));
			this.certifiedIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_red_light), PorterDuff.Mode.SRC_IN);
			if (dto.getCertified()) { // ok
                this.certifiedIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_green_light), PorterDuff.Mode.SRC_IN);
            }
            if ((dto.getPayrollSessionDTO() != null) && (dto.getPayrollSessionDTO().getOid() != null)) { // paid
                this.certifiedIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_euro));
                this.certifiedIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_orange_light), PorterDuff.Mode.SRC_IN);
            }
            this.refDateView.setText(this.dateFormat.format(dto.getRefDate()));
			this.shiftInstanceView.setText(dto.getBestShiftInstance().getAcronym());
			this.absenceView.setText((dto.getAbsenceDTO() != null) ? dto.getAbsenceDTO().getAcronym() : "");
			// Uses the skill acronym only when the skill has an oid; otherwise it falls back to
			// the staff member's office acronym.
			this.skillView.setText(((dto.getSkillDTO() != null) && (dto.getSkillDTO().getOid() != null) ? dto.getSkillDTO() : dto.getStaffDTO().getOfficeDTO()).getAcronym());
			// Cleared first so a record without matching timestamps shows empty times instead of
			// values left from earlier text.
			this.enterView.setText("");
			this.exitView.setText("");
			if ((dto.getStaffDailyTimestampDTOList() != null) && (dto.getStaffDailyTimestampDTOList().size() > 0)) {
				// populate enter
				this.refCalendar.setTime(dto.getRefDate());
				d = this.findEarliestEnter(dto.getStaffDailyTimestampDTOList().iterator());
				if (d != null) {
					this.eventCalendar.setTime(d);
					// Only the day of month is compared. With a reference date on the 14th, an
					// enter on the 14th prints with timeFormat, while one on the 15th prints with
					// dayTimeFormat so the day is visible.
					this.enterView.setText((refCalendar.get(Calendar.DAY_OF_MONTH) != this.eventCalendar.get(Calendar.DAY_OF_MONTH)) ? this.dayTimeFormat.format(d) : this.timeFormat.format(d));
				}
				// populate exit
				d = this.findLatestExit(dto.getStaffDailyTimestampDTOList().iterator());
				if (d != null) {
					this.eventCalendar.setTime(d);
					this.exitView.setText((refCalendar.get(Calendar.DAY_OF_MONTH) != this.eventCalendar.get(Calendar.DAY_OF_MONTH)) ? this.dayTimeFormat.format(d) : this.timeFormat.format(d));
				}
			}
			// The list content was added in the constructor; this refresh makes the now-attached
			// ListView draw it.
			this.adapter.notifyDataSetChanged();
		}
		catch (Exception ex) {
			Log.e(TAG, ex.getMessage(), ex);
		}
	}

	// == override methods ==
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A theme of 0 keeps the default dialog theme while removing the title bar.
		this.setStyle(STYLE_NO_TITLE, 0);
	}

	@Override
	public Context getContext() {
		return this.context;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		// attachToRoot is false because the dialog machinery adds the returned view itself.
		return layoutInflater.inflate(R.layout.dialog_staff_console_detail, viewGroup, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pre: center the popup in the screen
		Window window = this.getDialog().getWindow();
		Point size = new Point();
		window.getWindowManager().getDefaultDisplay().getSize(size);
		int screenWidth = size.x, screenHeight = size.y;
		window.setLayout((int) (screenWidth * 0.95), (int) (screenHeight * 0.75));
		window.setGravity(Gravity.CENTER);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			final TaldaVoDetailFragment fragment = this;
			// bind ui widgets
			this.closeButton = view.findViewById(R.id.button_close);
			this.closeButton.setOnClickListener(v -> fragment.onCloseClicked(v));
			this.certifiedIcon = view.findViewById(R.id.certified);
			this.refDateView = view.findViewById(R.id.ref_date);
			this.shiftInstanceView = view.findViewById(R.id.shift_instance);
			this.absenceView = view.findViewById(R.id.absence);
			this.skillView = view.findViewById(R.id.skill);
			this.enterView = view.findViewById(R.id.enter);
			this.exitView = view.findViewById(R.id.exit);
			this.detailList = view.findViewById(R.id.staff_console_detail_list);
			// The adapter is attached before bindDto so its notifyDataSetChanged reaches this
			// list.
			this.detailList.setAdapter(this.adapter);

			// bind dto
			this.bindDto(this.dto);
		}
		catch (Exception ex) {
			Log.e(TAG, ex.getMessage(), ex);
		}
	}
}
