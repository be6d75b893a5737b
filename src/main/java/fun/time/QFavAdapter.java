/*
 * Binds each favourite to a card that shows its title and text, with a remove button and a tap
 * that opens the quote on its own screen. Each bind attaches two listeners that remember the
 * item's position and read items at that position when clicked. A delete opens a new SQLHelper and
 * closes it after the call.
 */
package fun.time;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class QFavAdapter extends RecyclerView.Adapter<QFavAdapter.ViewHolder> {

	List<Retrieve> items;
	Context ct;
	SQLHelper helper;
	
	

	

	public QFavAdapter(Context context, List<Retrieve> list) {
		this.ct = context;
		this.items = list;

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(ct).inflate(R.layout.qfcard, null);
		ViewHolder hold = new ViewHolder(view);
		return hold;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Both listeners are replaced on every bind, so a recycled card always acts on the
		// position it was last bound to.
		Retrieve item = items.get(position);
		
		holder.title.setText(item.getTitle());   
		holder.des.setText(item.getDes());
		
		holder.delete.setOnClickListener (new DeleteClickListener(position));
		holder.card.setOnClickListener (new QuoteOpenClickListener(position));
	}

    class DeleteClickListener implements View.OnClickListener {
		private final int position;

        DeleteClickListener(int p) {
        	position = p;
    	}

        public void onClick(View view) {
	    helper = new SQLHelper(ct);
	        // A result above zero counts as a removed row. Zero or less gets the already-deleted
	        // message, which asks the user to reopen the screen to see the change.
	        if (helper.delete(items.get(position).getId()) > 0) {
	            Toast.makeText(ct, "Data deleted", Toast.LENGTH_LONG).show();
	        } else {
	       		Toast.makeText(ct, "Data already deleted, come back again to view!", Toast.LENGTH_LONG).show();
	        }
	        helper.close();

        }
    } 
// Card open Activity
	class QuoteOpenClickListener implements View.OnClickListener {
		private final int position;

        QuoteOpenClickListener(int p) {
        	position = p;
    	}

		public void onClick(View view) {
			Context ctx = ct;
			Intent i = new Intent(ctx, SQuoteActivity.class);
			// The quote is passed as two string extras, under the keys title and des.
			i.putExtra("title", items.get(position).getTitle());
			i.putExtra("des", items.get(position).getDes());

			ct.startActivity(i);

        }
	}



	@Override
	public int getItemCount() {
		return items.size();
	}
	public class ViewHolder extends RecyclerView.ViewHolder {
      TextView title,des;
      Button delete;
	  CardView card;
       

        public ViewHolder(View itemView) {
            super(itemView);
            
          // These ids come from the qfcard layout inflated in onCreateViewHolder. A missing id
          // leaves its field null, and binding would then throw.
          title = (TextView)itemView.findViewById(R.id.qftitle);
          des = (TextView)itemView.findViewById(R.id.qfdes);
          card = (CardView)itemView.findViewById(R.id.qfcard);
	      delete = (Button)itemView.findViewById(R.id.qfremove);      
        }
    }

}
